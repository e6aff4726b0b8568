/*
 * The home screen's presenter. It builds the category pager, floating ad, hot-search keyword,
 * category pop-up grid and search entry from three separate requests. loadCategories, loadFloatAd
 * and loadSearchKeyword share one error handler: it shows the error layout and makes its reload
 * button run all three again. The category list goes into a static field just before
 * IndexHomeFragment.handleTodayPush is called, and loadPopGrid reads it from there. loadTodayList
 * reuses the pick fragment that loadCategories created.
 */
package com.gardemex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.model.db.Today_Classify;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.gardemex.shoppingguide.page.index.home.HomePickFragment;
import com.gardemex.shoppingguide.page.index.home.IndexHomeFragment;
import com.gardemex.shoppingguide.page.index.home.IndexHomeView;
import com.gardemex.shoppingguide.page.index.home.bean.HomeFloatAdBean;
import com.gardemex.shoppingguide.page.search.GoodsSearchProActivity;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.intent.JumpNavigator;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页的 presenter：分类 Tab 与页面、今日列表、悬浮广告、热搜词、分类弹窗与搜索入口。
 * 分类、悬浮广告或热搜词加载失败时显示错误页，重新加载时三者都再加载一次。
 */
public class HotSearchCache {
    /**
     * 首页分类，顺序与 ViewPager 的页面一致（第 0 个为精选）；加载前为 null。
     */
    public static List<Today_Classify> todayClassifyList;

    /**
     * pickFragment is null until loadCategories succeeds; loadTodayList does nothing until then.
     */
    private final IndexHomeView view;
    private HomePickFragment pickFragment;
    /**
     * First hot word shown in the search box. It stays null until a non-empty word list loads, and
     * toSearch then uses a placeholder.
     */
    private Goods_Search_Hot_New hotSearch;

    /**
     * Shared by the three loads, so one failing request reruns all three, including any that had
     * succeeded. The click listener is replaced on each failure, not added again.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.e("HotSearchCache_call---HTTP_ERROR->" + throwable.toString());
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                    loadFloatAd();
                    loadSearchKeyword();
                }
            });
        }
    };

    public HotSearchCache(IndexHomeView view) {
        this.view = view;
    }

    /**
     * 第 0 页为精选（HomePickFragment），其后每个分类一页，CustomTabLayout 跟随 ViewPager；
     * 由推送打开时页面建好后跳到推送的分类。
     */
    public void loadCategories() {
        // Hides the error layout first, so pressing reload clears it; loadFloatAd and
        // loadSearchKeyword do not hide it themselves.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create().getTodayClassify(SignUtil.request(view.getHostActivity(), "home/today-classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        final List<Today_Classify> classifyList = response.getData();
                        // A new pick fragment is made on every successful load and kept in the
                        // field for loadTodayList.
                        pickFragment = HomePickFragment.newInstance("精选");
                        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                // Entry 0 fills the pick page's slot, so page count equals list
                                // size. With 5 entries, page 0 is the pick page and pages 1 to 4
                                // are categories 1 to 4.
                                Today_Classify classify = classifyList.get(position);
                                return position == 0 ? pickFragment
                                        : HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
                            }

                            @Override
                            public int getCount() {
                                return classifyList.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                // Page 0 gets an empty title; entry 0's name is never shown on a
                                // tab.
                                return position == 0 ? "" : classifyList.get(position).getName();
                            }
                        });
                        // Bound after the adapter is set, so the tabs read the new page count and
                        // titles.
                        view.getTabLayout().setViewPager(view.getViewPager());
                        // Stored before handleTodayPush runs, so the pages exist when it is
                        // called.
                        todayClassifyList = classifyList;
                        IndexHomeFragment.handleTodayPush();
                    }
                }, onError);
    }

    /**
     * 精选页已显示时重新加载它的内容。
     */
    public void loadTodayList() {
        // Reloads only once the pick fragment exists and its RecyclerView is built; otherwise the
        // call does nothing. A fresh PickListPresenterImpl is enough, because it keeps only the
        // view reference.
        if (pickFragment != null && pickFragment.getRecyclerView() != null) {
            new PickListPresenterImpl(pickFragment).loadData();
        }
    }

    /**
     * 有广告时显示悬浮广告，点击按广告的跳转打开页面，点关闭按钮隐藏；没有广告时隐藏。
     */
    public void loadFloatAd() {
        ApiClient.create().getFloatAd(SignUtil.request(view.getHostActivity(), "home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<HomeFloatAdBean>>() {
                    @Override
                    public void call(ApiResponse<HomeFloatAdBean> response) {
                        final HomeFloatAdBean ad = response.getData();
                        // A response with no ad hides the floating view and stops there.
                        if (ad == null) {
                            view.getDragFloatView().setVisibility(View.GONE);
                            return;
                        }
                        // The image starts loading before the view is shown, and 0, 0 are passed
                        // to PicLoader where the goods adapter passes 4dp and 0.
                        PicLoader.load(view.getHostActivity(), 0, 0, PicLoadCacheMode.ALL, ad.getImage(), view.getFloatImage());
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        view.getFloatImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ad is captured final, so a tap uses the values from the response
                                // that set this listener.
                                JumpNavigator.jump(view.getHostActivity(), ad.getJump_type(), ad.getJump_value(), ad.getTitle());
                            }
                        });
                        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Close only hides the view; a later loadFloatAd that returns an
                                // ad shows it again.
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                    }
                }, onError);
    }

    /**
     * 热搜词存入 data.HotSearchCache，搜索框显示第一个词。
     */
    public void loadSearchKeyword() {
        ApiClient.create().getSearchWords(SignUtil.request(view.getHostActivity(), "search/hot-words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        // Written with the full name because this class has the same simple name.
                        // The whole list is replaced, even by an empty one.
                        com.gardemex.shoppingguide.page.index.home.data.HotSearchCache.hotSearchList = response.getData();
                        // With an empty list, hotSearch and the search box text keep their earlier
                        // values.
                        if (!response.getData().isEmpty()) {
                            hotSearch = response.getData().get(0);
                            view.getSearchDescText().setText(hotSearch.getName());
                        }
                    }
                }, onError);
    }

    /**
     * Lists category names in todayClassifyList order, entry 0 included, with the platform
     * one-line list item layout. A null list gives an empty grid.
     */
    public void loadPopGrid() {
        List<String> names = new ArrayList<>();
        if (todayClassifyList != null) {
            for (Today_Classify classify : todayClassifyList) {
                names.add(classify.getName());
            }
        }
        view.getPopGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    /**
     * 打开搜索页，带上搜索框显示的热搜词；没有热搜词时带名为“搜索”的占位词。
     */
    public void toSearch() {
        Goods_Search_Hot_New search = hotSearch;
        // Falls back when no word has loaded or the word has an empty name. It builds a
        // placeholder whose name and describe are both "搜索", with assign set to 1.
        if (search == null || TextUtils.isEmpty(search.getName())) {
            search = new Goods_Search_Hot_New();
            search.setDescribe("搜索");
            search.setName("搜索");
            search.setAssign(1);
        }
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        // Passed as an extra under "intent_search_data_from"; putExtra only takes it if
        // Goods_Search_Hot_New is Serializable or Parcelable.
        intent.putExtra("intent_search_data_from", search);
        view.getHostActivity().startActivity(intent);
    }
}
