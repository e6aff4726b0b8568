package com.gardemex.shoppingguide.page.index.ddq.presenter;

import com.gardemex.shoppingguide.page.index.ddq.IndexDdqFragmentViews;

/**
 * 咚咚抢：加载场次并为每个场次建立列表页。
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqFragmentViews view;

    public IndexDdqPresenterImpl(IndexDdqFragmentViews view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }
}
