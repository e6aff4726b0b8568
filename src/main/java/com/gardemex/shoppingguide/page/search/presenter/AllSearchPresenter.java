package com.gardemex.shoppingguide.page.search.presenter;

import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.search.AllSearchView;

/**
 * 全网搜：搜索框，按关键字搜索。
 */
public class AllSearchPresenter implements SearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void search(Goods_Search_Hot_New searchHot) {
    }
}
