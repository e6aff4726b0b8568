/*
 * Loads one rank category's goods and keeps the shared floating counter in step with scrolling.
 * init must run first: it creates the adapter, attaches a scroll listener that reports the first
 * visible position, and wires the reload button. loadData requests the first page of the category
 * sorted by sales. Success and failure both go through showGoods, which updates the adapter, the
 * total count and the empty and error views.
 */
package com.gardemex.shoppingguide.page.rank.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.rank.SnapUpListView;
import com.gardemex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.gardemex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.FloatBtnScrollListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 榜单一个分类的商品列表：加载（70004 首次，70001 刷新）与当前位置。商品按销量排名（goods/list，sort 1），
 * 带名次；加载中、空列表与出错重新加载的视图；榜单页共用的浮动计数（当前/总数）与回到顶部按钮。
 */
public class SnapUpListPresenter implements SnapUpListPresenterApi {
    private final SnapUpListView view;
    /**
     * Created in init; loadData and setCurrentPosition depend on it and on the scroll listener
     * that init installs.
     */
    private GoodsListAdapter adapter;
    /**
     * Size of the last successful list, shown as the counter's total; it stays 0 until the first
     * load succeeds.
     */
    private int totalNum;

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    /**
     * 浮动按钮由各分类页共用，当前可见的页调用此处接管：计数、离开顶部时显示、回到顶部。
     */
    @Override
    public void setCurrentPosition(int position) {
        // The current number shown here is 1-based and sits against totalNum, for example 5 of 40.
        view.getCurrentNumText().setText(String.valueOf(position));
        view.getTotalNumText().setText(String.valueOf(totalNum));
        // The float layout shows only once the list has scrolled past its first item.
        view.getFloatBtnLayout().setVisibility(view.getLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        // The to-top listener is set again on every call, so the shared button always scrolls the
        // list of the page that called last.
        view.getToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                // After the jump to the top, the counter is reset to 1 directly instead of waiting
                // for a scroll callback.
                setCurrentPosition(1);
            }
        });
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter(view.getHostActivity(), null);
        adapter.setShowRank(true);
        view.getRecyclerView().setAdapter(adapter);
        // 滑动时显示计数，停下后显示回到顶部
        view.getRecyclerView().addOnScrollListener(new FloatBtnScrollListener(view.getFloatNumLayout(), view.getToTopLayout()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findFirstVisibleItemPosition is 0-based, so one is added; a first visible index
                // of 4 displays as 5.
                setCurrentPosition(view.getLayoutManager().findFirstVisibleItemPosition() + 1);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload counts as a first load, so the loading layout shows again.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        if (requestCode == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only page 1 is requested, so the list never holds more than that single page.
        ApiClient.create().getGoodsList(SignUtil.request(view.getHostActivity(), "goods/list",
                "cid", view.getCid(), "sort", GoodsListOrderByView.ORDER_SALES, "page", 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // A non-zero status is turned into the failure path by passing null, the
                        // same as a network error.
                        showGoods(response.getStatus() == 0 ? response.getData() : null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("SnapUpListPresenter_loadData---HTTP_ERROR->" + throwable.toString());
                        showGoods(null);
                    }
                });
    }

    /**
     * goodsList 为 null 表示加载失败；视图已解绑（页面销毁）后到达的结果不再显示。
     */
    private void showGoods(List<NormGoodsBean> goodsList) {
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (goodsList == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            return;
        }
        // totalNum changes only on success; a failure keeps both the previous count and the
        // previous list in the adapter.
        totalNum = goodsList.size();
        adapter.setData(goodsList);
        // An empty list still replaces the adapter data and reveals the empty layout instead of
        // the error page.
        view.getEmptyBaseLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
