/*
 * Gives the list presenter everything it touches on one goods-list page without tying it to the
 * fragment class. That covers the recycler and its layout manager, the loading, error and empty
 * views, the floating-button views, the host activity and the category id.
 */
package com.gardemex.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gardemex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {

    LinearLayoutManager getLayoutManager();

    /**
     * In SnapUpListFragment the floating-button views come from SnapUpNewActivity's statics, not
     * from the fragment's own layout.
     */
    RelativeLayout getFloatBtnLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Returns -1 until inflateLayout reads the argument.
     */
    int getCid();


    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
