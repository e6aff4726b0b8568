/*
 * Operations a search page presenter offers: setup, reloading history, refresh, and searching one
 * word.
 */
package com.gardemex.shoppingguide.page.search.presenter;

import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页：热搜、分类与历史，联想词，按关键字搜索。
 */
public interface DtkSearchPresenter {
    void start();

    void loadSearchHistory();

    void refresh();

    void search(Goods_Search_Hot_New searchHot);
}
