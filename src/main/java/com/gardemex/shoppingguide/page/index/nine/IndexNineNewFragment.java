/*
 * Shows a page with a top navigation RecyclerView, a tab strip over a swipeable view pager,
 * loading and error-reload layouts and a pull-to-refresh layout, and leaves data loading to an
 * IndexNinePresenter that reaches these views through the IndexNineView getters. inflateLayout
 * inflates the root view and fills the static swipeLayout, coordinatorLayout and appBarLayout.
 * initViews then builds the tab strip, wires refresh, looks up the float-button views, marks the
 * page prepared and calls lazyLoad. Pull-to-refresh is enabled only while the app bar is fully
 * expanded, and a refresh calls presenter.refreshData. The static fields are shared by every
 * instance and are overwritten by each one that inflates or initializes its views.
 */
package com.gardemex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.gardemex.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.gardemex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Implements IndexNineView so the presenter can reach its views, and OnRefreshListener so
 * swipeLayout can call onRefresh.
 */
public class IndexNineNewFragment extends BaseChildFragment implements IndexNineView,View.OnClickListener
        , OnRefreshListener{


    //row
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    //bottom
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Static, and assigned in inflateLayout before initViews uses it, so that order must hold or
     * initViews hits a null.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    //loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    //error  reload
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * The float-button views are static so other classes can reach them through the static getters
     * below without an instance; each one is null until some instance runs initViews.
     */
    private static RelativeLayout floatButtonLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatNumCurrentText;
    private static TextView floatNumTotalText;

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static TextView getCurrentNumText() {
        return floatNumCurrentText;
    }

    public static TextView getTotalNumText() {
        return floatNumTotalText;
    }

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset reported by the app bar: 0 when it is fully expanded and negative as
     * it collapses, for example -120 after the bar has scrolled 120 pixels up.
     */
    public static int verticalOffset = 0;

    /**
     * Returns true for every key except KEYCODE_BACK; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores the tag under the key "tag" in the fragment's arguments, which Android keeps with the
     * fragment when it is re-created.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    IndexNinePresenter presenter;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter=new IndexNinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when both the visible and prepared flags are set and the pager still has no
        // adapter, so repeat visits do not reload; 70002 is passed to loadData as is. Exceptions
        // from the adapter check or from the load are caught and dropped.
        if (isVisible&&isPrepared){
            try{
                if(viewpager.getAdapter()==null){
                    presenter.loadData(70002);
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName()+"_九块九");
        PageStatUtil.trackPage(getContext(),"9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Sends a page end only while isPageStarted holds.
        if (isPageStarted)
            StatAgent.onPageEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // Stays null until initViews has found the tab strip.
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initViews() {
        // The tab strip is inflated with attachToRoot false and then added by hand, so it becomes
        // a child of indicatorBase and can be found by id on the next line.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14, 14);
        tabLayout.setScrollOffset(5);

        swipeLayout.setOnRefreshListener(this);
        // Refresh starts off and is turned on only by the app bar listener below, once that
        // listener reports an offset of zero or more.
        swipeLayout.setRefreshEnabled(false);

        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // This page's own refresh layout, whichever instance set the static one last.
        final SwipeToLoadLayout ownSwipeLayout = swipeLayout;
        // The listener writes the shared verticalOffset on every change; for example, an offset of
        // 0 enables refresh and an offset of -40 disables it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // offset : AppBarLayout当前的偏移量，只有完全展开时才允许下拉刷新
                if (verticalOffset >= 0)
                    ownSwipeLayout.setRefreshEnabled(true);
                else
                    ownSwipeLayout.setRefreshEnabled(false);
            }
        });

        // Must be set before lazyLoad, which returns without loading while isPrepared is
        // false.
        isPrepared=true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    public FragmentManager getChildFragManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the ViewBinder's unbind; the static fields keep their
        // views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Returns the static field, so this is the layout of whichever instance last ran
        // inflateLayout.
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
