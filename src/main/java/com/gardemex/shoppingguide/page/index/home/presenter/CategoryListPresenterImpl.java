/*
 * Drives one category tab of the home page. initListView must run before loadData, because the
 * success path writes into the adapter it creates. loadData asks for page 1 of goods/list for this
 * page's tag and the current sort, replaces the list, scrolls to the top and resets the floating
 * counter. updatePosition writes "current/total" into the floating buttons that all home pages
 * share. It also rebinds the to-top click to this page's list.
 */
package com.gardemex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.index.home.HomeRecyclerPage;
import com.gardemex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.gardemex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.FloatBtnScrollListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页分类商品列表：列表与排序栏、加载（70002 首次，70001 刷新）与当前位置。
 * 商品取自 goods/list（分类 getPageTag，排序同 GoodsListOrderByView）；
 * 浮动计数与回到顶部按钮由首页各页共用，当前可见的页接管。
 */
public class CategoryListPresenterImpl implements CategoryListPresenter {
    private final HomeRecyclerPage view;
    private GoodsListAdapter adapter;
    /**
     * Starts at composite order. Only the order bar listener changes it, and that listener reloads
     * at once.
     */
    private int orderType = GoodsListOrderByView.ORDER_COMPOSITE;
    /**
     * Size of the last loaded list. Only page 1 is requested, so this counts the goods of that
     * page alone.
     */
    private int totalNum;

    public CategoryListPresenterImpl(HomeRecyclerPage view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        view.getCurrentNumText().setText(String.valueOf(position));
        view.getTotalNumText().setText(String.valueOf(totalNum));
        // The button layout shows only once the first visible item index is above 0, that is after
        // the first row has scrolled away.
        view.getFloatButtonLayout().setVisibility(view.getLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        // Reattached on every call, so the shared to-top button always scrolls the page that
        // called most recently.
        view.getToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                updatePosition(1);
            }
        });
    }

    @Override
    public void initListView() {
        // Created once here. loadData's success path uses this field, so it must not run before
        // initListView.
        adapter = new GoodsListAdapter(view.getHostActivity(), null);
        view.getRecyclerView().setAdapter(adapter);
        // 滑动时显示计数，停下后显示回到顶部
        view.getRecyclerView().addOnScrollListener(new FloatBtnScrollListener(view.getFloatBtnNumLayout(), view.getToTopLayout()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Turns the zero-based index into a 1-based count: when the item at index 0 is
                // first, the counter shows 1.
                updatePosition(view.getLayoutManager().findFirstVisibleItemPosition() + 1);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses 70002, so the full loading layout shows again while the request runs.
                loadData(70002);
            }
        });
    }

    @Override
    public void initOrderView() {
        view.getOrderByView().setOnOrderByListener(new GoodsListOrderByView.OnOrderByListener() {
            @Override
            public void onOrderBy(int type) {
                orderType = type;
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        // Only 70002 shows the full loading layout. Any other code, such as 70001, leaves it as it
        // is.
        if (requestCode == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden before every request, so a retry clears an earlier failure.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // cid is the page tag, sort is the current orderType and page is fixed at 1. The request
        // runs on the io scheduler and its results come back on the main thread.
        ApiClient.create().getGoodsList(SignUtil.request(view.getHostActivity(), "goods/list",
                "cid", view.getPageTag(), "sort", orderType, "page", 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getRefreshLayout().setRefreshing(false);
                        // Set before updatePosition(1) below, so the counter shows the new total;
                        // for example, 20 goods show "1/20".
                        totalNum = response.getData().size();
                        adapter.setData(response.getData());
                        // Jumps to the top because the whole list was just replaced.
                        view.getRecyclerView().scrollToPosition(0);
                        updatePosition(1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("CategoryListPresenterImpl_loadData---HTTP_ERROR->" + throwable.toString());
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getRefreshLayout().setRefreshing(false);
                        // Both loading indicators are stopped, then the error layout shows; its
                        // reload button calls loadData(70002).
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
