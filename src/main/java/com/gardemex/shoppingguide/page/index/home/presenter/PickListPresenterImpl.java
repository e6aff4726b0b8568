package com.gardemex.shoppingguide.page.index.home.presenter;

import com.gardemex.shoppingguide.page.index.home.HomeRefreshPage;

/**
 * 首页精选列表：加载与当前位置。
 */
public class PickListPresenterImpl implements PickListPresenter {
    private final HomeRefreshPage view;

    public PickListPresenterImpl(HomeRefreshPage view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void loadData() {
    }
}
