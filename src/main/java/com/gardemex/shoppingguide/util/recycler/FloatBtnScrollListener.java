/*
 * Swaps two floating views according to the scroll state; subclasses add the counting in
 * onScrolled.
 */
package com.gardemex.shoppingguide.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表的浮动按钮：滑动时显示计数布局，停下后显示回到顶部；计数由使用者在 onScrolled 中更新。
 */
public abstract class FloatBtnScrollListener extends RecyclerView.OnScrollListener {
    private final View numLayout;
    private final View toTopLayout;

    public FloatBtnScrollListener(View numLayout, View toTopLayout) {
        this.numLayout = numLayout;
        this.toTopLayout = toTopLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state shows the back-to-top view; dragging and settling both show the
        // count view.
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
    }
}
