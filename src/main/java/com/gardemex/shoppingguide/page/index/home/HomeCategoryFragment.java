/*
 * Shows the goods of one home-page category in a two-column grid and acts as the HomeRecyclerPage
 * view for CategoryListPresenterImpl. newInstance puts the category name and id into the
 * arguments, and inflateLayout copies them into fields. initViews sets up the grid and refresh
 * listener, marks the page prepared and calls lazyLoad. On the first pass where the page is both
 * visible and prepared, lazyLoad has the presenter build the list and order view and load data;
 * later passes only report the scroll position. The float button, counters, to-top button and
 * divider come from IndexHomeFragment's static getters, so every page using them shares the same
 * views.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.home.presenter.CategoryListPresenter;
import com.gardemex.shoppingguide.page.index.home.presenter.CategoryListPresenterImpl;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.gardemex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页分类列表
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HomeRecyclerPage {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 排序控件
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    // 错误提示布局
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 正在加载布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * 相关变量
     */
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();
    /**
     * Stays "" unless the argument is non-empty; getPageTag hands this value to the presenter.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Created in initViews; lazyLoad's else branch and getLayoutManager depend on initViews having
     * run first.
     */
    private GridLayoutManager layoutManager;
    /**
     * Created in initPresenter; lazyLoad and onRefresh dereference it, so initPresenter has to
     * have run before either is reached.
     */
    private CategoryListPresenter presenter;

    /**
     * Fragment传参
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle args = new Bundle();
        // The id is stored as a string so inflateLayout can read both arguments with getString; an
        // int 0 becomes "0", which passes the isEmpty check and replaces the "" default.
        args.putString("category_id", categoryId + "");
        // Concatenating with "" turns a null name into the text "null", which passes the isEmpty
        // check in inflateLayout and replaces the default.
        args.putString("category_name", categoryName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView because the views are looked up inside the view
        // it returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    // 1.Fragment 视图
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // 获取页面传参
        Bundle bundle = getArguments();
        // Relies on the arguments bundle set by newInstance; a fragment built without it has no
        // bundle to read here.
        String categoryId = bundle.getString("category_id");
        // A missing or empty value keeps the "" default rather than storing null.
        if (!TextUtils.isEmpty(categoryId)) {
            this.categoryId = categoryId;
        }
        String categoryName = bundle.getString("category_name");
        if (!TextUtils.isEmpty(categoryName)) {
            this.categoryName = categoryName;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + this.categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + this.categoryName);
    }

    // 2.Fragment被回收
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down the view.
        ButterKnife.unbind(this);
    }

    // 3.Fragment 可见状态
    @Override
    protected void onVisible() {
        super.onVisible();
        // The two stat services get different page names: one is prefixed with the home-list
        // label, the other gets the bare category name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(activity.getApplicationContext(), categoryName);
        PageStatUtil.trackPage(getContext(), this.categoryName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only while the inherited isPageStarted flag is set, so a hide with
        // no matching start sends nothing.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), categoryName);
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // Runs only when both flags are set; initViews sets isPrepared and then calls this, so the
        // page loads on creation only if it is already visible. If the adapter is missing, this is
        // the first load: the presenter builds the list and order view and loads with code 70002.
        // If an adapter is already set, the position 1 sent first is replaced by the first visible
        // grid position.
        if (isVisible && isPrepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initListView();
                presenter.initOrderView();
                presenter.loadData(70002);
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns; the item decoration adds spacing of 5 in its two-column grid mode.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID_2, 5));

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Set only after the layout manager exists, so lazyLoad can never reach its else branch
        // with layoutManager still null.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
       // Pull-to-refresh reloads through the same presenter, passing 70001 instead of the 70002
       // used by the first load.
       presenter.loadData(70001);
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        // The category id in string form, e.g. "12" for newInstance(name, 12), or "" if none was
        // passed.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Static lookup on IndexHomeFragment, not the indexHomeFragment field; the same shared
        // layout is returned to every page that asks.
        return IndexHomeFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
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
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getCutLineView();
    }
}
