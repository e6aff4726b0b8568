package com.gardemex.shoppingguide.page.index.home.presenter;

import com.gardemex.shoppingguide.page.index.home.HomeRecyclerPage;

/**
 * 首页分类商品列表：列表与排序栏、加载（70002 首次，70001 刷新）与当前位置。
 */
public class CategoryListPresenterImpl implements CategoryListPresenter {
    private final HomeRecyclerPage view;

    public CategoryListPresenterImpl(HomeRecyclerPage view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initListView() {
    }

    @Override
    public void initOrderView() {
    }

    @Override
    public void loadData(int requestCode) {
    }
}
