/*
 * Lets the presenter built with it reach the hosting activity, its view pager and its tab strip.
 */
package com.gardemex.shoppingguide.page.rank;

import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpNewView {
    BaseActivity getBaseActivity();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
}
