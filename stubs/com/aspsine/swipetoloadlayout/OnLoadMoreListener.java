package com.aspsine.swipetoloadlayout;

/** Stand-in for SwipeToLoadLayout's load-more callback: told when a push-to-load-more starts. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
