/*
 * Declares what the HotSearchCache presenter receives through IndexHomeFragment: the popup grid,
 * the search text, the floating ad views, the cut-line indicator, the host activity, a fragment
 * manager, the view pager, the tab layout, and the error and float-close layouts.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardemex.shoppingguide.ui.widget.DragFloatView;
import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.ui.widget.MyGridView;
import com.gardemex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    MyGridView getPopGrid();
    TextView getSearchDescText();
    ImageView getFloatImage();
    DragFloatView getDragFloatView();
    View getCutLineIndicator();
    Activity getHostActivity();
    /**
     * IndexHomeFragment answers with its child fragment manager.
     */
    FragmentManager getFragManager();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getFloatCloseLayout();
}
