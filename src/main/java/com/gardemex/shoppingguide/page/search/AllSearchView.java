/*
 * Gives a presenter the host activity and the search bar widgets through an interface, so it needs
 * no concrete view class.
 */
package com.gardemex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardemex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜页交给 presenter 的视图：搜索框与关键字。
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();
}
