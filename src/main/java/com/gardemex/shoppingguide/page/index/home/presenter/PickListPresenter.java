/*
 * Operations of the home pick list's presenter: load the modules and show the current position.
 */
package com.gardemex.shoppingguide.page.index.home.presenter;

/**
 * 首页精选列表：加载与当前位置。
 */
public interface PickListPresenter {
    void updatePosition(int position);

    void loadData();
}
