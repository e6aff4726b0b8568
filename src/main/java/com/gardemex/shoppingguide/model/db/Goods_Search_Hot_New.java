/*
 * A plain get/set bean for one search word returned by search/hot-words or search/categories. It
 * is Serializable so it can travel in an intent.
 */
package com.gardemex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索词：name 为显示的文字，describe 为搜索的内容；assign 为 1 时显示在搜索框中；act 为 1 表示按关键字搜索。
 */
public class Goods_Search_Hot_New implements Serializable {
    /**
     * Field names must match the response keys, because ApiClient's Gson converter maps JSON to
     * fields by name; renaming a field stops it from being filled.
     */
    private int assign;
    private String name;
    private String describe;
    private int type;
    private int act;

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
