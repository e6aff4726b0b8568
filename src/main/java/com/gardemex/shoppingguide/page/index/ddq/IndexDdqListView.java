/*
 * Declares the view contract a goods list page offers its presenter. In the fragment here, an
 * IndexDdqNewListPresenter is built with the page itself and can reach the list, its layout
 * manager, the swipe layout, the round bean and the status layouts through these getters.
 */
package com.gardemex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gardemex.shoppingguide.model.RushBuyRoundBean;
import com.gardemex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * In the shown fragment, the Parent getters and the coordinator and app bar getters come from
     * static accessors on IndexDdqNewFragment rather than from the page's own layout.
     */
    RelativeLayout getParentEmptyLayout();

    LinearLayout getParentErrorLayout();

    LinearLayout getParentLoadingLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
