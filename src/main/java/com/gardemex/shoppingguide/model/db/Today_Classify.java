/*
 * One category, a cid and a name, parsed from home/today-classify and rank/class responses.
 */
package com.gardemex.shoppingguide.model.db;

/**
 * 首页分类（一个分类一个页面）。
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
