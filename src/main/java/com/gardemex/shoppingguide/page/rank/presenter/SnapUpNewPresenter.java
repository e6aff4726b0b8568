package com.gardemex.shoppingguide.page.rank.presenter;

import com.gardemex.shoppingguide.page.rank.SnapUpNewView;

/**
 * 榜单：分类 Tab 与列表页。
 */
public class SnapUpNewPresenter implements SnapUpNewPresenterApi {
    private final SnapUpNewView view;

    public SnapUpNewPresenter(SnapUpNewView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }
}
