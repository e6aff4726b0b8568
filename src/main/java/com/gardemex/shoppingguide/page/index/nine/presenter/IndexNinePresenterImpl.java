package com.gardemex.shoppingguide.page.index.nine.presenter;

import com.gardemex.shoppingguide.page.index.nine.IndexNineView;

/**
 * 9块9：导航、分类 Tab 与列表页，加载（70002 首次）与刷新。
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {
    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int requestCode) {
    }

    @Override
    public void refreshData() {
    }
}
