package com.gardemex.shoppingguide.page.search.presenter;

import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.search.DtkSearchView;

/**
 * 搜索页：热搜、分类与历史，联想词，按关键字搜索。
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadSearchHistory() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void search(Goods_Search_Hot_New searchHot) {
    }
}
