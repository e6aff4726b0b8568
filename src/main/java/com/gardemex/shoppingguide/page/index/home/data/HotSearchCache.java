/*
 * A static, mutable list of hot-search words shared across pages. The home presenter replaces the
 * whole list on each successful load, so readers should read the field each time and not keep an
 * old reference.
 */
package com.gardemex.shoppingguide.page.index.home.data;

import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页取得的热搜词，供其他页面的搜索框使用；首页加载前为空列表。
 */
public class HotSearchCache {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
