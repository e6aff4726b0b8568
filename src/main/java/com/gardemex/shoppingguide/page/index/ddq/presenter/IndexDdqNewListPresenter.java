package com.gardemex.shoppingguide.page.index.ddq.presenter;

import com.gardemex.shoppingguide.page.index.ddq.IndexDdqListView;

/**
 * 咚咚抢一个场次的商品列表：列表、加载（70004 首次，70001 刷新）与当前位置。
 */
public class IndexDdqNewListPresenter implements IndexDdqPresenter2 {
    private final IndexDdqListView view;

    public IndexDdqNewListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void requestGoods(int requestCode) {
    }
}
