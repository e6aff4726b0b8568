/*
 * Shows a list of collected goods inside a parent screen and hands every widget of that screen to
 * a CollectPresenterImpl, which does the loading and display through the CollectView getters. The
 * layout is inflated in inflateLayout, bound with ButterKnife in onCreateView and unbound in
 * onDestroyView, so the widget fields and getters are usable only in between. Loads start from
 * initViews, from onVisible, from onResume while visible, and from pull to refresh; the first
 * passes code 70002 and the rest pass 70001. The first time the fragment becomes visible without a
 * logged-in user, it also opens the login screen once.
 */
package com.gardemex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.favorite.CollectView;
import com.gardemex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.gardemex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.gardemex.shoppingguide.page.personal.login.UserLoginActivity;
import com.gardemex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardemex.shoppingguide.util.PageStatUtil;
import com.gardemex.shoppingguide.util.common.LoginUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import rx.subscriptions.CompositeSubscription;

/**
 * Plays three roles: click handler for the login button, refresh listener for the swipe layout,
 * and the view side of the presenter.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;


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
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Starts as a placeholder and is replaced in initViews. onVisible reports the page to
     * PageStatUtil under whatever this holds, so a visibility callback before initViews would be
     * tracked under the placeholder.
     */
    private String title = "Title";

    protected CompositeSubscription requestHelper;

    /**
     * Set only by initPresenter. initViews calls presenter.init, so initPresenter must run before
     * initViews or that call throws a NullPointerException.
     */
    private CollectPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout through inflateLayout and returns rootView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Set true by the first checkLogin call in either branch, so the login screen is launched at
     * most once per fragment instance, even if the user later logs out or leaves the login screen
     * without logging in.
     */
    private boolean loginChecked = false;

    /**
     * Example: if the user is logged out the first time this runs, UserLoginActivity opens and the
     * flag is set, and every later call returns at once. If the user is logged in, the flag is set
     * and no screen opens.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else
                loginChecked = true;
        }
    }//checkLogin


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        // A new CompositeSubscription is created on every layout inflation, replacing the field's
        // previous one when the view is rebuilt.
        requestHelper = new CompositeSubscription();

    }//创建Fragment布局


    @Override
    protected void initViews() {
        // isPrepared is set first so that the lazyLoad call at the end of this method sees it.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only btn_to_login gets this fragment as click listener here, which is why onClick
        // handles just that id.
        btn_to_login.setOnClickListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // init is called before the first loadData. The initial request passes 70002, whereas
        // onVisible, onResume and onRefresh pass 70001.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs the binder's unbind, nulling all widget fields; anything the presenter reads
        // through the getters after this point is null.
        ButterKnife.unbind(this);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isViewCreated gates the reload, the login check and page tracking, so visibility changes
        // before the view exists do nothing here beyond the base class.
        if (isViewCreated) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.trackPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from another screen (the login screen, say) reloads the list.
        if (isViewCreated && isVisible) {
            presenter.loadData(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try {
                isVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }


    }

    @Override
    public void onRefresh() {
        // Called by mSwipeToLoadLayout on a pull gesture because initViews registered this
        // fragment as its refresh listener. It reloads with the same code as onVisible and
        // onResume.
        presenter.loadData(70001);
    }

    /**
     * function:
     *
     * @return 能提供当前Fragment添加至的Activity
     */
    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so the presenter gets null
        // from this at those times.
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and does nothing. Unlike checkLogin, this opens
        // the login screen on every tap, with no flag.
        switch (v.getId()) {
            case R.id.btn_to_login:
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
        }
    }

    /**
     * function:s.创建新的 实例化的Fragment
     *
     * @return s.创建新的 实例化的Fragment
     */
    public static IndexCollectFragment newInstance(String tagStr) {
        IndexCollectFragment contentFragment = new IndexCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tagStr);
        // The tag string is stored under the "tag" key in the arguments bundle, which is passed to
        // the fragment through setArguments.
        contentFragment.setArguments(bundle);
        return contentFragment;
    }//newInstance


    /**
     * These getters hand raw widget references to the presenter; each returns null before
     * ButterKnife.bind and after ButterKnife.unbind.
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its CollectView, so it reaches the widgets
        // through the getters above and the host through getHostActivity.
        presenter = new CollectPresenterImpl(this);
    }
}
