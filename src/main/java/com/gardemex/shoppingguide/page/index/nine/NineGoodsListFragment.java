/*
 * One category page under IndexNineNewFragment: a two-column grid of goods from goods/list for the
 * category id argument, with max_price "9.9". It uses BaseFragment's lazy-load flags. initViews
 * sets isPrepared, and lazyLoad goes on only while visible, prepared and still empty. The floating
 * counter and to-top button belong to IndexNineNewFragment and are reached through its static
 * getters, so the visible page takes them over.
 */
package com.gardemex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.recycler.FloatBtnScrollListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 9块9 一个分类的商品页：9.9 元以内的商品，可见时加载一次；滚动时用 IndexNineNewFragment 的浮动按钮
 * 显示"当前/总数"，停下后显示回到顶部。
 */
public class NineGoodsListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private GoodsListAdapter adapter;

    /**
     * The cid is kept in the arguments Bundle, so it survives the framework recreating the
     * fragment.
     */
    public static NineGoodsListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
    }

    @Override
    protected void initViews() {
        // The layout's root view is itself the RecyclerView; the cast fails if the layout changes.
        recyclerView = (RecyclerView) rootView;
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsListAdapter(activity, null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FloatBtnScrollListener(IndexNineNewFragment.getFloatNumLayout(),
                IndexNineNewFragment.getFloatToTopLayout()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 第一行滚出后才显示浮动按钮
                IndexNineNewFragment.getFloatButtonLayout().setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Uses the last visible item, unlike the home pages: if items 4 to 7 are on
                // screen, the counter shows 8.
                IndexNineNewFragment.getCurrentNumText().setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                // Total is the adapter's item count, that is every goods item loaded.
                IndexNineNewFragment.getTotalNumText().setText(String.valueOf(adapter.getItemCount()));
            }
        });
        // Set last, so lazyLoad cannot use the adapter or the list before they exist.
        isPrepared = true;
    }

    /** 浮动按钮由各页共用：显示的页接管回到顶部，按钮先隐藏到滚动时再出现。 */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Hides the shared buttons until the next scroll and points to-top at this page's list.
        IndexNineNewFragment.getFloatButtonLayout().setVisibility(View.GONE);
        IndexNineNewFragment.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                IndexNineNewFragment.getFloatButtonLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Once items are loaded, later calls do nothing. After a failed request the adapter stays
        // empty, so a later call tries again.
        if (!isVisible || !isPrepared || adapter.getItemCount() > 0)
            return;
        ApiClient.create().getGoodsList(SignUtil.request(activity, "goods/list", "cid", getArguments().getInt("cid"), "max_price", "9.9"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // Replaces the adapter data; the counter refreshes on the next scroll.
                        adapter.setData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged; nothing on screen changes.
                        LogUtil.e("NineGoodsListFragment_call---HTTP_ERROR->" + throwable.toString());
                    }
                });
    }
}
