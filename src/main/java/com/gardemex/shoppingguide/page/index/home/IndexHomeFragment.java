/*
 * Drives the home tab: it inflates its layout, binds header views and builds a custom tab strip
 * over a view pager. Loading of categories, the today list, the floating ad, the search keyword
 * and the popup grid is handed to a HotSearchCache presenter, which receives this fragment as its
 * IndexHomeView. A header toggle opens or closes a category popup grid with rotate and pop
 * animations, and choosing a grid item moves the pager to that position. Static entry points let
 * other code reload data, route the back key to the popup, and jump to the page whose cid matches
 * the stored current cid after a push.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.config.push.CurrentCidStore;
import com.gardemex.shoppingguide.model.db.Today_Classify;
import com.gardemex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.gardemex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardemex.shoppingguide.ui.widget.DragFloatView;
import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.ui.widget.MyGridView;
import com.gardemex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.xckj.stat.sdk.b.i;

import java.util.List;

/**
 * Home tab fragment. Most views, the animations, the popup state and the presenter are static
 * fields, so the static methods below only work after inflateLayout and initPresenter have run for an
 * instance, and a second instance overwrites what the first one set.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener,
        IndexHomeView {
    /**
     * Public and static so handleTodayPush can scroll it without an instance. inflateLayout
     * assigns it, and initViews attaches the page-change listener.
     */
    public static              HackyViewPager     viewPager;
    /**
     * Bound views stay null until ButterKnife.bind in onCreateView, and ButterKnife.unbind in
     * onDestroyView nulls them again. They are package-private so the binder class in this package
     * can set them.
     */
    @Bind(R.id.linear_title_search_bac) LinearLayout   linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)       TextView       tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)       LinearLayout   linearTitleFoot;
    @Bind(R.id.linear_today_deploy)     LinearLayout   linearTodayDeploy;
    @Bind(R.id.tab)                     FrameLayout    tab;
    @Bind(R.id.linear_tab)              LinearLayout   linearTab;
    @Bind(R.id.linear_tab_pick)         LinearLayout   linear_tab_pick;
    @Bind(R.id.tv_tab_pick)             TextView       tv_tab_pick;
    @Bind(R.id.image_error_reminder)    ImageView      imageErrorReminder;
    @Bind(R.id.tv_error_reminder)       TextView       tvErrorReminder;
    @Bind(R.id.btn_error_reload)        Button         btnErrorReload;
    @Bind(R.id.linear_error_reload)     LinearLayout   linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)        DragFloatView     dragFloatViewBase;
    @Bind(R.id.linear_float_close)        LinearLayout     linearFloatClose;
    @Bind(R.id.image_float_index_ad)        ImageView     imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)         View viewCutLineIndicator;
    private static View                  cutLineView;
    private static LinearLayout          todayPopLayout;
    private static ImageView             todayDeployImage;
    private static MyGridView            todayDeployGrid;
    private static Animation             rotateAnimation;
    private static Animation             popAnimation;
    private static Animation             popLayoutDismissAnimation;
    private static TextView              todayChoseText;
    private static View                  popCloseView;
    /**
     * 0 when the popup is closed and 1 when it is open. togglePopup sets it, and the deploy-button
     * click reads it to choose between opening and closing.
     */
    private static int                   popState;
    private static LinearLayout          titleTodayNewLayout;
    /**
     * Set by handleTodayPush and cleared in onDestroyView.
     */
    public static  boolean               todayPushPending = false;// 是否有今日推送跳转待处理
    private static TextView              currentNumText;
    private static TextView              totalNumText;
    private static LinearLayout          floatBtnNumLayout;
    private static LinearLayout          floatToTopLayout;
    private static RelativeLayout        floatButtonLayout;
    /**
     * Created in initPresenter. initViews and every static reload method dereference it, so they
     * fail with a null pointer if called before it exists.
     */
    private static HotSearchCache presenter;
    /**
     * Notified with true in onVisible and false in onInvisible, and only when it is not null.
     */
    private OnHomeVisibilityListener visibilityListener;
    private CustomTabLayout          tabLayout;

    public static View getCutLineView() {
        return cutLineView;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static void reloadTodayList() {
        presenter.loadTodayList();
    }

    public static void reloadAll() {
        presenter.loadCategories();
        presenter.loadTodayList();
        presenter.loadTodayList();
        presenter.loadFloatAd();
    }

    public static void handleTodayPush() {
        // A non-null todayPopLayout shows that inflateLayout has run, which is also where
        // viewPager is assigned.
        todayPushPending =
                (todayPopLayout != null && IndexActivity.isFromPush);
        if (todayPushPending) {
            togglePopup(false);
            List<Today_Classify> todayClassifyList = HotSearchCache.todayClassifyList;
            // Stays at the first page when the today list is null, empty or holds no matching cid.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
                final String currentCid =
                        CurrentCidStore.getCurrentCid();
                // The loop does not break, so if several entries match, the last one wins.
                // Example: cids 3, 7 and 12 with stored cid "7" select page 1.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is compared as text against the stored cid.
                    if (String.valueOf(todayClassifyList.get(i).getCid()).equals(currentCid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Clearing the flag makes the jump happen once per push rather than on every call.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the popup before scrolling so a page change never leaves it open over the new page.
     */
    private void switchPage(int position) {
        togglePopup(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * For the back key, returns true (consumed) only when the popup is showing, after closing it.
     * Returning false lets the activity handle back as usual. Any other key code returns true.
     * todayPopLayout must already be inflated.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {// 点击返回键时优先收起弹窗
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                togglePopup(false);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Reloads the popup grid's data and resets its item listener on every open. The clicked grid
     * position is used directly as the pager page index, so the grid must list categories in the
     * pager's page order.
     */
    private void bindPopGridListener() {
        presenter.loadPopGrid();// 加载弹窗数据
        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int
                    position, long id) {
                switchPage(position);
                // switchPage has already closed the popup; the floating button is hidden as well.
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClicked() {// 头部搜索按钮的点击
        i.a(hostActivity,"linear_click_index_to_search", "index_to_search");

        // Closing first keeps the popup from staying open behind the search page.
        togglePopup(false);
        presenter.toSearch();
    }

    private void onFootClicked() {// 我的足迹按钮的点击
        i.a(hostActivity,"linear_click_index_to_foot", "index_to_foot");

        togglePopup(false);
        // Starts the footprint screen from the host activity, using the fragment's context for the
        // intent.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }

    public static IndexHomeFragment newInstance(String tag) {// 实例化一个Fragment对象并返回
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening calls reset on the previous rotateAnimation, so that animation must already be
     * non-null; the deploy-button click sets it before calling here. Closing does nothing unless
     * the popup is showing, so repeated close calls have no effect.
     */
    private static void togglePopup(boolean show) {// 根据show的状态决定当前的展开popup还是取消popup，整合切换操作
        if (show) {
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim
                    .anim_rorate_deploy_0_180);
            todayDeployImage.startAnimation(rotateAnimation);
            todayPopLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim
                    .anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popAnimation);
            todayChoseText.setVisibility(View.VISIBLE);
            popState = 1;
            // The floating button stays hidden while the popup is open.
            floatButtonLayout.setVisibility(View.GONE);
        } else {
            if (todayPopLayout.isShown()) {
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim
                        .anim_rorate_deploy_180_360);
                todayDeployImage.startAnimation(rotateAnimation);
                popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim
                        .anim_pop_rdgp_dismiss);
                todayDeployGrid.startAnimation(popAnimation);
                popLayoutDismissAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim
                        .anim_pop_layout_dismiss);
                // The popup layout is hidden only when this dismiss animation ends. Until then it
                // stays visible and isShown stays true while the grid animates out.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        todayChoseText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Re-enables clicks on the close area once the layout is gone.
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState flips to 0 at once, before the layout is hidden. A deploy click during
                // the dismiss animation therefore already takes the open path.
                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {// 页面恢复时调用
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Passes this fragment, as IndexHomeView, to the presenter. Each call replaces the shared
     * static presenter.
     */
    @Override
    public void initPresenter() {// 实例化过程
        presenter = new HotSearchCache(this);
    }

    /**
     * Left empty: initViews starts all data loads directly.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Starts page tracking under the class name with a home suffix; the matching
     * StatAgent.onPageEnd is in onInvisible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(this.getClass()
                .getSimpleName() + "_首页");
        PageStatUtil.trackPage(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->" + "tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Page end is reported only once the base class has marked the fragment prepared.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    public MyGridView getPopGrid() {// 弹窗中的Grid
        return todayDeployGrid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);// 绑定ButterKnife
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchDescText() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {// 初始化CustomTabLayout及各点击事件，并手动调用数据加载
        // The tab strip layout is inflated without attaching and then added to the tab frame
        // explicitly, so the CustomTabLayout can be found inside tab.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14.0F, 14.0F);
        int scrollOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // The loads start here because lazyLoad is empty. They need the presenter created by
        // initPresenter.
        presenter.loadCategories();
        presenter.loadTodayList();
        presenter.loadFloatAd();
        presenter.loadSearchKeyword();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Resets the shared popup state, which a previous instance may have left at 1.
        popState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopup(false);
            }
        });
        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopup(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting rotateAnimation here gives togglePopup(true) a non-null animation to
                // reset, even on the first open.
                rotateAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim
                        .anim_rorate_deploy_0_180);
                todayDeployImage.setAnimation(rotateAnimation);
                if (popState == 0) {
                    bindPopGridListener();// 绑定弹窗选项的listener
                    togglePopup(true);
                } else if (popState == 1) {
                    togglePopup(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Page 0 is the page the pick tab switches to, so the pick label takes the highlight
            // color only on that page.
            @Override
            public void onPageSelected(int position) {
                //切换变色
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color
                            .color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color
                            .color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before switching to page 0.
                tabLayout.scrollTo(0, 0);
                //切换页面
                switchPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * Each view is looked up on the freshly inflated rootView and stored in a static field. A view
     * id missing from the layout leaves that field null, and the failure shows up later when the
     * field is used.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        todayDeployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        todayDeployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        todayChoseText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getFragManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        // Besides unbinding the views, this resets the stored current cid and clears the pending
        // push flag. No cid or pending push then carries over into a later home view.
        super.onDestroyView();
        ButterKnife.unbind(this);// 解绑ButterKnife数据
        CurrentCidStore.setCurrentCid("-1");
        todayPushPending = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * Only the search bar and the footprint header register this fragment as their click listener,
     * in initViews; any other id falls through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClicked();
                break;
            case R.id.linear_title_foot:
                onFootClicked();
                break;
        }
    }

    public interface OnHomeVisibilityListener {// 封装了一个onVisibilityChanged回调
        void onVisibilityChanged(boolean isVisible);
    }
}
