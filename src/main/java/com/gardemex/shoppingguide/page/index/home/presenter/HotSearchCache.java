package com.gardemex.shoppingguide.page.index.home.presenter;

import com.gardemex.shoppingguide.model.db.Today_Classify;
import com.gardemex.shoppingguide.page.index.home.IndexHomeView;

import java.util.List;

/**
 * 首页的 presenter：分类 Tab 与页面、今日列表、悬浮广告、热搜词、分类弹窗与搜索入口。
 */
public class HotSearchCache {
    /**
     * 首页分类，顺序与 ViewPager 的页面一致；加载前为 null。
     */
    public static List<Today_Classify> todayClassifyList;

    private final IndexHomeView view;

    public HotSearchCache(IndexHomeView view) {
        this.view = view;
    }

    public void loadCategories() {
    }

    public void loadTodayList() {
    }

    public void loadFloatAd() {
    }

    public void loadSearchKeyword() {
    }

    public void loadPopGrid() {
    }

    public void toSearch() {
    }
}
