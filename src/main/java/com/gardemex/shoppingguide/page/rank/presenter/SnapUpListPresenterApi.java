/*
 * Contract for one rank list: set up, load by code, report position.
 */
package com.gardemex.shoppingguide.page.rank.presenter;

/**
 * 榜单一个分类的商品列表：加载（70004 首次，70001 刷新）与当前位置。
 */
public interface SnapUpListPresenterApi {
    void setCurrentPosition(int position);

    void init();

    void loadData(int requestCode);
}
