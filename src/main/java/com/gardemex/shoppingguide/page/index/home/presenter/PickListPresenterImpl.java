/*
 * Loads the pick tab with two chained requests. First home/modules, filtered to the module types
 * that have a ViewHolder. Then home/saving, whose saving value goes as text to the recommend title
 * holder. showModules puts a new adapter over the filtered list on each load, with one module per
 * full grid row. If either request fails, only the refresh indicator stops. Here the floating
 * counter counts modules, not goods.
 */
package com.gardemex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.index.home.HomeRefreshPage;
import com.gardemex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.gardemex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.gardemex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.FloatBtnScrollListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页精选列表：加载与当前位置。模块（home/modules）中有 ViewHolder 的类型各占一行，推荐标题的总数为已省金额
 * （home/saving）；首页共用的浮动计数（当前/总数）与回到顶部按钮。
 */
public class PickListPresenterImpl implements PickListPresenter {
    /** 有 ViewHolder 的模块类型（超级品牌、推荐标题），下标即 viewType；其他类型不显示。 */
    private static final List<String> MODULE_TYPES = Arrays.asList("super_brand", "recommend_title");

    private final HomeRefreshPage view;

    /**
     * A failure keeps the current content. getRefreshLayout is null-checked because the page may
     * already lack its views.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.e("PickListPresenterImpl_call---HTTP_ERROR->" + throwable.toString());
            if (view.getRefreshLayout() != null) {
                view.getRefreshLayout().setRefreshing(false);
            }
        }
    };

    public PickListPresenterImpl(HomeRefreshPage view) {
        this.view = view;
    }

    /** 浮动按钮由首页各页共用，可见的页接管它：计数、离开顶部时显示、回到顶部。 */
    @Override
    public void updatePosition(int position) {
        // Before the first load there is no adapter, and the total shows 0.
        RecyclerView.Adapter adapter = view.getRecyclerView().getAdapter();
        view.getCurrentNumText().setText(String.valueOf(position));
        view.getTotalNumText().setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        // Same rule as the category pages: shown only once the first visible index is above 0.
        view.getFloatButtonLayout().setVisibility(view.getGridLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        view.getToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                updatePosition(1);
            }
        });
    }

    @Override
    public void loadData() {
        // One client serves both the modules request and the later saving request.
        final ApiClient api = ApiClient.create();
        api.getHomeModules(SignUtil.request(view.getHostActivity(), "home/modules"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<HomePageModulesListBean>>>() {
                    @Override
                    public void call(ApiResponse<List<HomePageModulesListBean>> response) {
                        final List<HomePageModulesListBean> modules = new ArrayList<>();
                        // The filter keeps the server's order. Dropping unknown types also ensures
                        // getItemViewType never gets -1 from indexOf.
                        for (HomePageModulesListBean module : response.getData()) {
                            if (MODULE_TYPES.contains(module.getModule_type())) {
                                modules.add(module);
                            }
                        }
                        // Saving is requested only after modules succeed; the filtered list is
                        // final and captured for the second callback.
                        api.getHomeSaving(SignUtil.request(view.getHostActivity(), "home/saving"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ApiResponse<HomePickGoods>>() {
                                    @Override
                                    public void call(ApiResponse<HomePickGoods> response) {
                                        // The saving value is turned into text with String.valueOf
                                        // and shared by every recommend title row.
                                        showModules(modules, String.valueOf(response.getData().getSaving()));
                                    }
                                }, onError);
                    }
                }, onError);
    }

    /** 每次加载换上新的列表；第一次时让模块占满网格的一行并跟踪滑动。页面已销毁时不再显示。 */
    private void showModules(final List<HomePageModulesListBean> modules, final String totalStr) {
        RecyclerView recyclerView = view.getRecyclerView();
        // A null RecyclerView means the page's views are gone. It returns before touching the
        // refresh layout.
        if (recyclerView == null) {
            return;
        }
        view.getRefreshLayout().setRefreshing(false);
        // True only on the first load, so the span lookup and scroll listener are added once and
        // do not pile up on reloads.
        if (recyclerView.getAdapter() == null) {
            view.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position takes the full span count, so a grid of 2 columns shows one
                    // module per row.
                    return view.getGridLayoutManager().getSpanCount();
                }
            });
            // 滑动时显示计数，停下后显示回到顶部
            recyclerView.addOnScrollListener(new FloatBtnScrollListener(view.getFloatBtnNumLayout(), view.getToTopLayout()) {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // +1 makes the index a 1-based count, as in updatePosition.
                    updatePosition(view.getGridLayoutManager().findFirstVisibleItemPosition() + 1);
                }
            });
        }
        // A new adapter on every load replaces the old one, so all rows rebind with the new
        // modules and saving text.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The view type is the index in MODULE_TYPES: "super_brand" gives 0 and
                // "recommend_title" gives 1.
                return MODULE_TYPES.indexOf(modules.get(position).getModule_type());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Activity activity = view.getHostActivity();
                LayoutInflater inflater = LayoutInflater.from(activity);
                // 0 builds the super brand holder; any other type builds the recommend title
                // holder.
                return viewType == 0
                        ? new HomeModuleSuperBrandVH(inflater.inflate(R.layout.layout_home_modules_super_brand, parent, false), activity)
                        : new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.layout_home_modules_recommend_title_new, parent, false), activity);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Dispatch goes by holder class, and only the recommend title holder gets
                // totalStr.
                if (holder instanceof HomeModuleSuperBrandVH) {
                    ((HomeModuleSuperBrandVH) holder).bind(modules.get(position));
                } else {
                    ((HomeModuleRecommendTitleNewVH) holder).bind(modules.get(position), totalStr);
                }
            }

            @Override
            public int getItemCount() {
                return modules.size();
            }
        });
        // Resets the counter to 1 and shows the new total after each load.
        updatePosition(1);
    }
}
