/*
 * Mutable model pairing a first-level id and name with the entries of its right-hand page; the
 * pager adapter hands one instance to each page fragment.
 */
package com.gardemex.shoppingguide.page.index.category1.bean;

import com.gardemex.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 一个一级分类对应的右侧页面及其各项。
 */
public class CategoryLevel2Base {
    private int c_id;
    private String c_name;
    /**
     * Iterated directly by the page fragment, so it must be non-null before that page builds its
     * views.
     */
    private List<CategoryLevel2> categoryLevel2;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
