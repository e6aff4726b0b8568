package com.aspsine.swipetoloadlayout;

/** Stand-in for SwipeToLoadLayout's refresh callback: told when a pull-to-refresh starts. */
public interface OnRefreshListener {
    void onRefresh();
}
