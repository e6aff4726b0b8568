/*
 * Declares the views a refreshable home list page exposes: host activity, recycler view, grid
 * layout manager, swipe-to-load layout and floating-button widgets with their number texts. It
 * adds refreshData, its only member that is an action rather than a getter.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomeRefreshPage {
    Activity getHostActivity();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getRefreshLayout();
    RelativeLayout getFloatButtonLayout();
    LinearLayout getFloatBtnNumLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getToTopLayout();
    View getDividerView();
    void refreshData();
    GridLayoutManager getGridLayoutManager();
}
