package com.gardemex.shoppingguide.page.rank.presenter;

import com.gardemex.shoppingguide.page.rank.SnapUpListView;

/**
 * 榜单一个分类的商品列表：加载（70004 首次，70001 刷新）与当前位置。
 */
public class SnapUpListPresenter implements SnapUpListPresenterApi {
    private final SnapUpListView view;

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int requestCode) {
    }
}
