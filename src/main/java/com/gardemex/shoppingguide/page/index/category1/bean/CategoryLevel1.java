/*
 * Mutable model for one left-hand tab: an id, plus the title that CategoryLevel1TabAdapter puts on
 * the tab.
 */
package com.gardemex.shoppingguide.page.index.category1.bean;

/**
 * 一级分类（左侧的一个 Tab）。
 */
public class CategoryLevel1 {
    private int c_id;
    private String title;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
