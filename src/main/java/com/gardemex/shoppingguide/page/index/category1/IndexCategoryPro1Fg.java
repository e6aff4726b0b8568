/*
 * Shows a two-level category screen: a vertical tab strip of top-level categories beside a
 * vertical pager whose pages hold each category's sub-entries, under a search bar. inflateLayout
 * stores the tab layout, pager and host activity in static fields, marks the view created and
 * calls lazyLoad, which fills the search label and, while the pager has no adapter, starts
 * loadCategories. That request runs on an IO thread and, back on the main thread, turns the
 * response into parallel tab and page lists for setupTabs and updateSubAdapter. bindTabListeners
 * keeps tab and page selection in step, and onDestroyView nulls the shared statics.
 */
package com.gardemex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.index.category.util.CategoryTextUtil;
import com.gardemex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.gardemex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.gardemex.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.gardemex.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.gardemex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.gardemex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.gardemex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.gardemex.shoppingguide.page.index.home.data.HotSearchCache;
import com.gardemex.shoppingguide.page.search.GoodsSearchProActivity;
import com.gardemex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页超级分类一级界面
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;//热搜搜索词

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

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
    /*热搜*/
    Goods_Search_Hot_New hotSearch;

    /**
     * These views, the adapter and the activity are static, so every instance of this fragment
     * shares them and the latest inflateLayout overwrites them for all; onDestroyView() clears
     * them.
     */
    static VerticalViewPager viewPager;
    static VerticalTabLayout tabLayout;
    static CategoryLevel2FgAdapter adapter;

    static FragmentActivity activity;

    /**
     * The arguments are an empty Bundle; nothing in this class reads them.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle bundle = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks the search-bar label from HotSearchCache: it starts from a blank Goods_Search_Hot_New
     * and keeps the last entry whose assign equals 1, so for assign values 0, 1, 1 the third entry
     * wins. When no entry matches, the blank object's name is used, and an empty or null name
     * shows the default label instead. The chosen object stays in hotSearch, which the search-bar
     * click forwards.
     */
    private void refreshSearchKeyword() {
        // tvSearch is null after onDestroyView unbinds the views, and then the whole refresh is
        // skipped.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;
            LogUtil.d("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New searchHot : hotSearchList) {
                if (searchHot.getAssign() == 1) {
                    hotSearch = searchHot;
                }
            }
            String keyword = hotSearch.getName();
            if (!TextUtils.isEmpty(keyword)) {
                tvSearch.setText(keyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Keeps the two widgets in step both ways: picking a tab moves the pager to the same index,
     * and settling on a page marks the matching tab. This relies on tabs and pages being built
     * from the same response in the same order.
     */
    private void bindTabListeners() {
        tabLayout.setOnTabChangeListener(new VerticalTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(CheckableTabView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Shows the loading view and installs an empty adapter first, so lazyLoad sees a non-null
     * adapter and does not start a second request.
     */
    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        // The empty list gives a zero-page pager while loading; the response later fills this same
        // adapter through updateSubAdapter rather than creating a new one.
        List<CategoryLevel2Base> level2BaseList = new ArrayList<>();
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), level2BaseList);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        // The gap between pages is 80 dp converted to pixels and is painted white.
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);

        //发送请求
        Map<String, Object> typeParam = new HashMap<>();
        // The route and the type are each passed through SignUtil.encrypt, and the whole map is
        // then signed by SignUtil.sign with the activity; observeOn delivers the result on the
        // main thread, which the view updates in the callback need.
        typeParam.put("r", SignUtil.encrypt("home/agg-class"));
        typeParam.put("type", SignUtil.encrypt("0"));
        ApiClient.create("http://backend.example/").getCategoryPro(SignUtil.sign(typeParam, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        LogUtil.d("IndexCategoryProFragment--call---->" + response.getStatus());
                        if (response != null) {
                            List<ResponseCategoryPro.DataBean> data = response.getData();
                            List<CategoryLevel1> level1List = new ArrayList<>();
                            List<CategoryLevel2Base> level2BaseList = new ArrayList<>();
                            // Each top-level entry at index j yields one tab and one page in
                            // parallel lists, so tab j and page j describe the same category. For
                            // a category with a name, a banner and three sub-classes, its page
                            // gets five entries: type 4 from the name, type 2 from the banner,
                            // then three of type 1, all with parent position j.
                            for (int j = 0; j < data.size(); j++) {
                                ResponseCategoryPro.DataBean dataBean = data.get(j);
                                CategoryLevel1 level1 = new CategoryLevel1();
                                level1.setC_id(dataBean.getCid());
                                level1.setTitle(dataBean.getName());
                                level1List.add(level1);

                                String name = dataBean.getName();


                                CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> level2List = new ArrayList<>();
                                // The page's id and name and the type 4 entry are set only when
                                // the name is non-empty; otherwise none of them is set on this
                                // page.
                                if (!CategoryTextUtil.isEmpty(name)) {
                                    level2Base.setC_id(dataBean.getCid());
                                    level2Base.setC_name(name);
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(j);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(4);
                                    level2.setTitle(dataBean.getName());
                                    level2.setJump_type(dataBean.getJump_type());
                                    level2.setJump_value(dataBean.getJump_value());
                                    level2List.add(level2);
                                }
                                //广告
                                String adv = dataBean.getBanner();
                                if (!CategoryTextUtil.isEmpty(adv)) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(j);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(2);
                                    level2.setTitle(dataBean.getName());
                                    level2.setPic(adv);
                                    level2.setJump_type(dataBean.getJump_type());
                                    level2.setJump_value(dataBean.getJump_value());
                                    level2List.add(level2);
                                }

                                // A null sub_class from the response throws in the loop below.
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeans = dataBean.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassBeans) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(j);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(1);
                                    level2.setTitle(subClassBean.getName());
                                    level2.setPic(subClassBean.getIcon());
                                    level2.setJump_type(subClassBean.getJump_type());
                                    level2.setJump_value(subClassBean.getJump_value());
                                    level2List.add(level2);
                                }

                                level2Base.setCategoryLevel2(level2List);
                                level2BaseList.add(level2Base);
                            }

                            // Both lists are complete before the loading view is hidden and the
                            // tabs and pages are swapped in.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setupTabs(level1List);
                            // Writes to whatever the static adapter holds at this moment; if
                            // onDestroyView has cleared it meanwhile, the pages are dropped.
                            updateSubAdapter(level2BaseList);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request shows the reload panel in place of the lists.
                        showErrorView();
                        LogUtil.d("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.e("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The null check skips everything once onDestroyView has unbound the views, as when a response
     * arrives after the view is gone. Otherwise it hides the loading view, shows the reload panel
     * and points its button at loadCategories; each call replaces the button's previous listener.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }


    /**
     * Static and uses the shared tabLayout and activity, so it needs inflateLayout to have run first.
     */
    public static void setupTabs(List<CategoryLevel1> categoryLevel1List) {
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0f));
        // A new tab adapter is made from the given list on every call, replacing any earlier tabs.
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(tabAdapter);
    }


    /**
     * activity 的按键监听
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other key code; event is not
        // read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }


    public static void updateSubAdapter(List<CategoryLevel2Base> level2BaseList) {
        // Skipped when onDestroyView has cleared the adapter, so a late response does not touch a
        // released pager.
        if (adapter != null) {
            adapter.setData(level2BaseList);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts the request, unlike lazyLoad, which starts it only while
        // the pager has no adapter.
        loadCategories();
    }

    public void onRetry() {

    }


    @Override
    protected void lazyLoad() {
        // Runs only when the page is both visible and its view built; inflateLayout sets isViewCreated
        // and calls this, and a later visibility change calls it again.
        if (!isVisible || !isViewCreated)
            return;
        //刷新热搜词
        refreshSearchKeyword();
        //加载数据
        try {
            // loadCategories installs an adapter before sending its request, so this check lets
            // lazyLoad start at most one load per created view; onRefresh and the reload button go
            // round it. The catch also covers viewPager being null.
            if (null == viewPager.getAdapter()) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.e("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Both statistics services are told the page has started; onInvisible ends it only when
        // the base class's isPageStarted is set.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            // The try keeps a failure in the statistics calls, such as getActivity returning null
            // after the fragment is detached, from escaping.
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索页
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // A hot keyword with a non-empty name is forwarded as it is; otherwise a default
                // entry with type 0 and assign 1 is built and also stored in hotSearch, so later
                // clicks forward that same entry.
                if (hotSearch != null && hotSearch.getName() != null && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);

                } else {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.d("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.d("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });

        // The listeners attach to the static tabLayout and viewPager, so this needs inflateLayout
        // to have set them first.
        bindTabListeners();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab layout and pager are looked up by hand rather than through the bound fields, and
        // they must be assigned before lazyLoad runs below, since it reads viewPager.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        // activity must be set before lazyLoad, since loadCategories and the tab adapter read
        // it.
        activity = getActivity();
        // isViewCreated must be true before the call, or lazyLoad returns at once; it still does
        // nothing while the page is not visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, then the static views, adapter and activity.
        ButterKnife.unbind(this);
        viewPager = null;
        tabLayout = null;
        adapter = null;
        activity = null;
    }
}
