/*
 * Per-round contract; the implementation expects initList before the other two calls, which use
 * the adapter it creates.
 */
package com.gardemex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢一个场次的商品列表：列表、加载（70004 首次，70001 刷新）与当前位置。
 */
public interface IndexDdqPresenter2 {
    void setCurrentPosition(int position);

    void initList();

    void requestGoods(int requestCode);
}
