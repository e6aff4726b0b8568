/*
 * Drives the main search page, exposing its hot, category and history keyword sections and its
 * related-word list to a DtkSearchPresenterImpl. Once the view is inflated and bound, initViews
 * marks the fragment prepared. lazyLoad then starts the presenter and loads search history, at
 * most once per fragment instance. Each time the page becomes visible the presenter refreshes, and
 * setKeyword lets outside code put a keyword into both input views and run a search. The presenter
 * reaches the views, the host activity and its intent through the DtkSearchView getters, and
 * StatAgent is told when the page starts and ends.
 */
package com.gardemex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.gardemex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.ui.widget.CleanableEditText;
import com.gardemex.shoppingguide.util.helper.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, DtkSearchView {
    /**
     * Page name reported to StatAgent.onPageStart on resume.
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();

    // 左边返回按钮
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    // 左边输入框背景
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    // 左边输入框
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    // 右边TV背景
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    // 右边TV
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    //快速搜索按钮
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    //相关搜索词
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    //相关搜索词ListView
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    //下面的布局
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    //热门搜索
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    //搜索分类
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    //搜索历史
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set in initPresenter; onVisible, lazyLoad and setKeyword all call it without a null check.
     */
    private DtkSearchPresenter presenter;
    /**
     * Set once the first load has run; nothing in this class resets it, so a view re-created under
     * the same instance does not load again.
     */
    private boolean dataLoaded = false;

    /**
     * Puts categoryTag into the arguments bundle under the key category_tag.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);

        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Refreshes on every visibility change, unlike the one-time start in lazyLoad.
        presenter.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled here, after the base class has inflated rootView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    protected void initViews() {
        // 返回
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null)
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                activity.finish();
            }
        });

        // Prepared is set before lazyLoad, so a fragment that is already visible loads
        // immediately; for an invisible one this call does nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // start and loadSearchHistory run as a pair on the first call that finds the fragment
            // visible and prepared; later calls skip both.
            if (!dataLoaded) {
                // 开始加载
                presenter.start();
                // 读取搜索历史
                presenter.loadSearchHistory();
                dataLoaded = true;
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(DtkSearchFragment.this);
    }

    /**
     * 供外部调用设置关键字
     */
    public void setKeyword(String keyword) {
        // Ignores null or empty keywords. Otherwise it copies the text into the input and the text
        // view, puts the cursor after the last character (index 5 for "shoes") and searches with
        // act 1 and the keyword as name and describe. The views must be bound when this is called.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New search_hot = new Goods_Search_Hot_New();
            search_hot.setAct(1);
            search_hot.setName(keyword);
            search_hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            //设置光标的位置
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(search_hot);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the StatAgent page on every resume; the matching end comes from onInvisible.
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views; after this the getters return null and getKeyword returns an
        // empty string.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Calls onPageEnd only if the base class marks the page as started.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Reads the intent of the host activity, so the fragment must be attached when this is called.
     */
    @Override
    public Intent getHostIntent() {
        return activity.getIntent();
    }

    /**
     * These getters pass the bound views to the presenter through DtkSearchView; each returns null
     * before binding and after unbind.
     */
    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    /**
     * Returns the trimmed input, so " desk  " gives "desk"; once the input view is unbound it
     * returns an empty string.
     */
    public String getKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = keyword + edtSearchKeyword.getText().toString();
            return keyword.trim();
        } else {
            return keyword;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
