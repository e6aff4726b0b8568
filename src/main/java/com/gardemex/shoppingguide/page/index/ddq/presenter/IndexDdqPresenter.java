/*
 * One-method contract; the implementation's own retry path calls it again.
 */
package com.gardemex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢：加载场次并为每个场次建立列表页。
 */
public interface IndexDdqPresenter {
    void initData();
}
