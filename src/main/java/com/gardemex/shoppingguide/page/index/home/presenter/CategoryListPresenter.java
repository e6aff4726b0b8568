/*
 * Operations of a category goods page's presenter. CategoryListPresenterImpl shows the full
 * loading view only for request code 70002.
 */
package com.gardemex.shoppingguide.page.index.home.presenter;

/**
 * 首页分类商品列表：列表与排序栏、加载（70002 首次，70001 刷新）与当前位置。
 */
public interface CategoryListPresenter {
    void updatePosition(int position);

    void initListView();

    void initOrderView();

    void loadData(int requestCode);
}
