/*
 * Shows one category's goods in a vertical recycler list and leaves loading to
 * SnapUpListPresenter, which gets this fragment as its SnapUpListView. newInstance stores the
 * category id, inflateLayout reads it back, and onCreateView binds the views. initViews then sets
 * up the recycler, marks the fragment prepared and calls lazyLoad. The first visible pass
 * initializes the presenter and loads data; later passes only report the scroll position. The
 * floating-button getters read SnapUpNewActivity's static fields, so they return whatever the most
 * recently created activity found.
 */
package com.gardemex.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.gardemex.shoppingguide.page.rank.presenter.SnapUpListPresenterApi;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SnapUpListView {
    /**
     * Created in initPresenter, which must have run before lazyLoad or onRefresh uses it.
     */
    private SnapUpListPresenterApi presenter;
    /**
     * Stays -1 until inflateLayout reads the cid argument.
     */
    private int categoryId = -1;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private LinearLayoutManager layoutManager;
    /**
     * Used only to reach SnapUpNewActivity's static getters; those values do not depend on this
     * instance.
     */
    SnapUpNewActivity snapUpActivity = new SnapUpNewActivity();
    private int pageNum = 0;
    /**
     * Static, so the value is shared by every fragment instance: 0 after onResume,
     * 1 after onPause, whichever fragment ran last.
     */
    public static int visibleState = 0; // 恢复后为 0，暂停后为 1
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * The fragment has to be built here, because inflateLayout reads the cid argument set below.
     */
    public static SnapUpListFragment newInstance(int cid) {
        Bundle bundle = new Bundle();
        // The int is stored as a boxed Serializable Integer; getInt in inflateLayout still reads
        // it back as an int.
        bundle.putSerializable("cid", cid);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause setting 1.
        visibleState = 0;
    }
    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isFirstVisible) {
        }
    }

    /**
     * Runs from initViews and the base visibility callbacks; it returns early until the view is
     * both visible and prepared, so it can be called too soon without harm.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        if (!isVisible || !isPrepared) {
            return;
        }
        // Defaults to 1; the else branch below replaces this with the real first visible row.
        presenter.setCurrentPosition(1);
        // A recycler with no adapter yet means nothing has been loaded, so only that case runs
        // init and loadData; later visible passes just hand the presenter the first visible
        // position.
        if (null == recyclerGoodsList.getAdapter()) {
            // activity comes from the base class; while it is null nothing is loaded, and the next
            // visible pass tries again.
            if(activity!=null){
                presenter.init();
                // This uses a different load code from onRefresh's 70001.
                presenter.loadData(70004);
            }
        } else {
            presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        // Must be set before lazyLoad, otherwise the isPrepared check makes it return at once.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // A refresh listener is registered, but pull-to-refresh stays disabled, so onRefresh runs only if
        // something else turns refresh on.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view; they are null before this and again after
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Returns null until a SnapUpNewActivity has run onCreate.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return snapUpActivity.getFloatBtnLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return snapUpActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return snapUpActivity.getTotalNumText();
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenter(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // Needs the arguments set by newInstance; a fragment built another way has none, and this
        // line throws.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isFirstVisible) {
            LogUtil.debug("SnapUpListFragment_onVisible---->" + this.categoryId);
        }
        // Tracked on every visible pass, not only the first.
        PageStatUtil.trackPage(getContext(), "榜单");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    public int getCid() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through SnapUpListFragment$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Reloads through the presenter; in practice this runs only if refresh gets enabled
        // elsewhere.
        presenter.loadData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return this.relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return snapUpActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return snapUpActivity.getToTopLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because visibleState is static, this overwrites the 0 set by whichever fragment resumed
        // last.
        visibleState = 1;
    }
}
