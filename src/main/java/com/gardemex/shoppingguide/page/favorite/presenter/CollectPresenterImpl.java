package com.gardemex.shoppingguide.page.favorite.presenter;

import com.gardemex.shoppingguide.page.favorite.CollectView;

/**
 * 我的收藏：列表、编辑与删除，加载（70002 首次，70001 刷新）。
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int requestCode) {
    }
}
