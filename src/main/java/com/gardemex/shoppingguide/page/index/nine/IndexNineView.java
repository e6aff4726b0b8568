/*
 * Views that a nine-yuan page presenter reaches through this interface: the top navigation list,
 * tabs and ViewPager, the child fragment manager for the pager's pages, pull refresh, loading and
 * error retry.
 */
package com.gardemex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gardemex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9 页交给 presenter 的视图：顶部导航、Tab 与 ViewPager、子 Fragment 管理器、下拉刷新、加载中与错误重试。
 */
public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    /**
     * The child fragment manager, since the pages live inside a fragment and not an activity.
     */
    FragmentManager getChildFragManager();

    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    /**
     * The retry button inside the layout that getErrorReloadLayout returns.
     */
    Button getErrorReloadButton();
}
