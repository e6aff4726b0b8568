/*
 * Declares what a home goods-list page must expose: its host activity, a page tag string, a
 * recycler view laid out by a grid layout manager, the swipe-to-load refresh layout,
 * floating-button views with current and total number texts and a back-to-top layout, error,
 * loading and order-by views, a reload button and a divider.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gardemex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.gardemex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeRecyclerPage {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    String getPageTag();
    SwipeToLoadLayout getRefreshLayout();
    GridLayoutManager getLayoutManager();
    RelativeLayout getFloatButtonLayout();
    LinearLayout getToTopLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getFloatBtnNumLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    GoodsListOrderByView getOrderByView();
    Button getReloadButton();
    View getDividerView();
}
