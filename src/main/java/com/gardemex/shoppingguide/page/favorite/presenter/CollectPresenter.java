/*
 * This is the contract the favorites page calls: init must run before loadData.
 */
package com.gardemex.shoppingguide.page.favorite.presenter;

/**
 * 我的收藏：列表、编辑与删除，加载（70002 首次，70001 刷新）。
 */
public interface CollectPresenter {
    void init();

    void loadData(int requestCode);
}
