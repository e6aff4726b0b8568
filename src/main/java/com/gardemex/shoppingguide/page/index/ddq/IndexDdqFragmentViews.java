/*
 * Declares read-only accessors for a pager screen: its host activity, child fragment manager,
 * pager with its indicator, and the loading, empty and error-reload layouts with a retry button.
 * It holds getters only, so any state lives in the implementing class.
 */
package com.gardemex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqFragmentViews {
    Activity getHostActivity();

    FragmentManager getChildFragmentManager();

    HackyViewPager getPager();

    RecyclerIndicatorView getIndicator();

    LinearLayout getLoadingLayout();

    RelativeLayout getEmptyLayout();

    Button getRetryButton();

    LinearLayout getErrorReloadLayout();
}
