/*
 * Hosts a tabbed list page: it inflates the layout, publishes several of its views through static
 * fields for other classes, records the app bar's scroll offset, and starts the presenter's data
 * load. initPresenter must run before lazyLoad can load, and inflateLayout must set appBarLayout
 * before initViews attaches its listener. Loading happens only after initViews marks the page
 * prepared while it is also visible. Page start and end are reported to three statistics trackers
 * as visibility changes.
 */
package com.gardemex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.gardemex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.gardemex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页-咚咚抢
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqFragmentViews {

    /**
     * Created in initPresenter; lazyLoad assumes it is set before the page becomes visible and
     * prepared.
     */
    private IndexDdqPresenter presenter;
    /**
     * The generated ViewBinder sets these fields by id and clears them through ButterKnife.unbind
     * in onDestroyView, so they are null outside that window.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //悬浮按钮
    private static RelativeLayout floatBtnLayout;
    //数量悬浮按钮、置顶悬浮按钮
    private static LinearLayout floatNumLayout, toTopLayout;
    //数量悬浮按钮上的当前数与总数
    private static TextView floatNumCurrentView, floatNumTotalView;
    /**
     * These are public as well as static, so other classes can read or overwrite them directly as
     * well as through the getters. inflateLayout writes them.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    //列表页共用的空白、错误与加载布局
    private static RelativeLayout sharedEmptyLayout;
    private static LinearLayout sharedErrorLayout, sharedLoadingLayout;
    /**
     * Latest vertical offset of the app bar, written by the listener set in initViews.
     */
    public static int scrollOffset = 0;

    /**
     * The static getters return what the most recent inflateLayout found. They return null before
     * any instance has inflated, or when the layout lacks the id, because findViewById then
     * returns null.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrentView() {
        return floatNumCurrentView;
    }

    public static TextView getFloatNumTotalView() {
        return floatNumTotalView;
    }

    public static RelativeLayout getSharedEmptyLayout() {
        return sharedEmptyLayout;
    }

    public static LinearLayout getSharedErrorLayout() {
        return sharedErrorLayout;
    }

    public static LinearLayout getSharedLoadingLayout() {
        return sharedLoadingLayout;
    }


    /**
     * KEYCODE_BACK gives false and any other code, such as KEYCODE_MENU, gives true. The event
     * argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The framework needs this empty public constructor to recreate the fragment, and it restores
     * the arguments set by newInstance along with it.
     */
    public IndexDdqNewFragment() {
    }

    /**
     * @return 加载中布局
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * @return 网络重连按钮
     */
    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    /**
     * @return 指示器
     */
    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    /**
     * 上下文
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        // Returns the view bound from relative_tab_bac. inflateLayout looks up that same id to set
        // sharedEmptyLayout.
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Stores the tag in the arguments bundle under the key "tag", so the value survives when the
     * framework recreates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view interface, so it reaches the loading,
        // error, pager and indicator views through the getters above.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Data loads only once the page is both visible to the user and prepared by
        // initViews, whichever comes last.
        if (isVisible && isPrepared) {
            try {
                // Data loads only while the pager has no adapter. Once an adapter is attached,
                // later calls skip the reload. A null pager also skips it.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.initData();
                }
            } catch (Exception e) {
                // Any exception is logged here instead of thrown, including a NullPointerException
                // when initPresenter has not run yet. The page then has no data until a later call
                // succeeds.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }


    /**
     * 页面统计开始
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // All three trackers get the same page name string. onInvisible ends the page under that
        // same string, so the start and end records pair up.
        StatService.onPageStart(getActivity(), "\u549a\u549a\u62a2");
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u549a\u549a\u62a2");
        PageStatUtil.trackPage(getContext(), "\u549a\u549a\u62a2");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // An end is sent only while isPageStarted is set, so an invisible callback with no started
        // page reports nothing. StatAgent.onPageEnd takes no page name.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "\u549a\u549a\u62a2");
            StatAgent.onPageEnd();
        }
    }

    /**
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 监听Appbar滑动状态并获取Appbar滚动值
     */
    @Override
    protected void initViews() {
        // appBarLayout must already be set by inflateLayout, or this throws a NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and grows more negative as it
                // collapses. For example, it becomes -150 after scrolling it up 150 px. Other
                // classes read the value through the public static field.
                scrollOffset = verticalOffset;
            }
        });
        // Marked prepared only after the listener is attached, then lazyLoad is retried in case
        // the page is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // Each inflation overwrites these static references, so with several instances alive they
        // point at the views of the one inflated last.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

        floatNumCurrentView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        // Uses the same ids as the bound fields relativeTabBac, linearErrorReload and
        // linearLoading, so the shared getters expose views looked up by those ids in this
        // rootView.
        sharedEmptyLayout = (RelativeLayout) rootView.findViewById(R.id.relative_tab_bac);
        sharedErrorLayout = (LinearLayout) rootView.findViewById(R.id.linear_error_reload);
        sharedLoadingLayout = (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls the eight bound fields. The static view
        // references set in inflateLayout are not touched.
        ButterKnife.unbind(this);
    }
}
