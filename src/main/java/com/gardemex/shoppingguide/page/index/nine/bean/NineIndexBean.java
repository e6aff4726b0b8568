/*
 * Holds the parsed nine/index reply: navigation entries reuse the category sub-class type and
 * categories reuse the category data type, and both are exposed only through getters.
 */
package com.gardemex.shoppingguide.page.index.nine.bean;

import com.gardemex.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.List;

/**
 * nine/index 的返回：顶部导航入口（名称、图片、跳转方式）与 9块9 分类（cid、名称）。
 */
public class NineIndexBean {
    private List<ResponseCategoryPro.DataBean.SubClassBean> navigation;
    private List<ResponseCategoryPro.DataBean> category;

    public List<ResponseCategoryPro.DataBean.SubClassBean> getNavigation() {
        return navigation;
    }

    public List<ResponseCategoryPro.DataBean> getCategory() {
        return category;
    }
}
