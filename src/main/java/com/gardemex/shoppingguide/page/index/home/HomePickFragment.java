/*
 * Shows the featured goods list in a two-column grid and acts as the HomeRefreshPage view for
 * PickListPresenterImpl. newInstance stores a page name in the arguments, and initViews reads it.
 * initViews then sets up the grid, marks the page prepared, runs lazyLoad and attaches the refresh
 * listener. lazyLoad loads the list once and afterwards only reports the scroll position.
 * Pull-to-refresh reloads IndexHomeFragment's today list, this list, and the host IndexActivity's
 * data and state. The overlay views come from IndexHomeFragment's static getters, and the
 * visibility hooks send page start and end events under fixed names.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.index.home.presenter.PickListPresenter;
import com.gardemex.shoppingguide.page.index.home.presenter.PickListPresenterImpl;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 新品上市页面
 */
public class HomePickFragment extends BaseFragment implements OnRefreshListener,
        AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, HomeRefreshPage {

    // 新品上市列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * 相关变量
     */
    private GridLayoutManager layoutManager;
    private PickListPresenter presenter;
    /**
     * Null until initViews reads it from the arguments; onVisible passes it to PageStatUtil as the
     * tracked page name.
     */
    private String pageName;


    // 页面状态标记
    private boolean isOtherBuyTimerStarted = false;
    /**
     * Set true by onVisible (when an activity is attached) and by lazyLoad, and cleared by
     * onInvisible; in this class it is read only by the log lines.
     */
    private boolean isShowTop = false;
    private boolean isLazyLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound from the view returned by super.onCreateView, so they only exist after
        // that call.
        ButterKnife.bind(this, view);
        return view;
    }

    // 1.Fragment 视图
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; this page takes its argument later, in initViews.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    // 2.Fragment被回收
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // 3.Fragment 可见状态
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // The stat calls need the activity's context, so nothing is reported while the fragment
        // has no activity, and isShowTop is then left unchanged.
        if (activity != null) {
            isShowTop = true;
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(activity.getApplicationContext(), "首页");
            PageStatUtil.trackPage(getContext(), this.pageName);
        }
    }

    // 4.Fragment 不可见状态
    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // The log line runs before super.onInvisible, so it shows the flags as they were before
        // this hide.
        super.onInvisible();
        isShowTop = false;
        // End events need both a started page and an attached activity; isShowTop is cleared even
        // when neither holds.
        if (isPageStarted && activity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // Runs only once the page is both visible and prepared. On the first such pass the adapter
        // is missing and a full load starts. On later passes the position 1 sent first is replaced
        // by the grid's first visible position.
        if (isVisible && isPrepared) {
            presenter.updatePosition(1);
            isOtherBuyTimerStarted = true;
            isLazyLoaded = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        // A fragment created without newInstance has no arguments bundle here, and a bundle
        // lacking the key leaves pageName null.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(
                getActivity().getApplicationContext(), 5));

        // The first load can start here before the refresh listener is attached two lines below.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh order: IndexHomeFragment's today list, then this list, then the host activity's
        // data and page state.
        IndexHomeFragment.reloadTodayList();
        presenter.loadData();
        // The cast requires the fragment to be hosted by IndexActivity; any other host fails here
        // on refresh.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshPageData();
        activity.refreshPageState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void initPresenter() {
        presenter = new PickListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexHomeFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * The ViewPager callbacks are empty, so page changes trigger nothing in this fragment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void refreshData() {
        // Delegates a full reload to IndexHomeFragment rather than reloading only this list.
        IndexHomeFragment.reloadAll();
    }

    /**
     * Only the page name is passed; it is the value later sent to PageStatUtil when the page
     * becomes visible.
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
