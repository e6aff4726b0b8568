/*
 * Drives one round's goods list. initList creates the adapter and wires the scroll and reload
 * handlers, and it must run before requestGoods, which calls the adapter directly. requestGoods
 * signs a request for the view's round, runs it on an IO thread and handles the result on the main
 * thread. The result either goes to the adapter or falls back to the error layout. Scroll events
 * keep the parent fragment's shared floating count, total and to-top controls bound to this list.
 */
package com.gardemex.shoppingguide.page.index.ddq.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.gardemex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.gardemex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.gardemex.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;
import com.gardemex.shoppingguide.util.recycler.FloatBtnScrollListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢一个场次的商品列表：列表、加载（70004 首次，70001 刷新）与当前位置。
 */
public class IndexDdqNewListPresenter implements IndexDdqPresenter2 {
    /**
     * Supplies every widget this presenter touches: the recycler, its layout manager, and the
     * loading, empty, error and swipe layouts.
     */
    private final IndexDdqListView view;
    private DdqGoodsAdapter adapter;

    /**
     * 置顶：列表回到顶部并展开顶部。
     */
    private final View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Jumps to the top without animation, then expands the app bar with animation so the
            // header shows again.
            view.getRecyclerView().scrollToPosition(0);
            view.getAppBarLayout().setExpanded(true, true);
        }
    };

    public IndexDdqNewListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * 父页面的数量悬浮按钮显示当前位置与商品总数，置顶按钮对应本页。
     */
    @Override
    public void setCurrentPosition(int position) {
        // The floating views come from static getters on the parent fragment and are shared by
        // every list, so each call rebinds them to this list, including the to-top click.
        IndexDdqNewFragment.getFloatNumCurrentView().setText(String.valueOf(position));
        // The total reads 0 before initList and while no data has arrived.
        IndexDdqNewFragment.getFloatNumTotalView().setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        IndexDdqNewFragment.getToTopLayout().setOnClickListener(toTopListener);
    }

    /**
     * 建立商品列表；滑动时显示数量悬浮按钮，停下时显示置顶按钮，离开顶部后悬浮按钮才显示。
     */
    @Override
    public void initList() {
        adapter = new DdqGoodsAdapter(view.getActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new FloatBtnScrollListener(IndexDdqNewFragment.getFloatNumLayout(),
                IndexDdqNewFragment.getToTopLayout()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Counts from 1: if items 0 to 5 are visible, the count reads 6.
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
                // Shows the floating buttons once the first row has scrolled off, and hides them
                // while row 0 is still the first visible row.
                IndexDdqNewFragment.getFloatBtnLayout().setVisibility(view.getLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry after an error uses the first-load code, so the full loading layout
                // shows again.
                requestGoods(70004);
            }
        });
    }

    /**
     * 请求本场次的商品：首次加载（70004）显示加载中，刷新（70001）由下拉布局显示；无商品时显示空白布局。
     */
    @Override
    public void requestGoods(int requestCode) {
        if (requestCode == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides any earlier error before the new request, so the error and loading layouts do not
        // show together.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create().getDdqGoods(SignUtil.request(view.getActivity(), "ddq/goods", "round", view.getRushBuyRound().getRound()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<DdqNewDataBean>>() {
                    @Override
                    public void call(ApiResponse<DdqNewDataBean> response) {
                        // Success needs status 0 and a non-null list; a null list under status 0
                        // is handled as an error.
                        if (response.getStatus() == 0 && response.getData() != null && response.getData().getList() != null) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getSwipeLayout().setRefreshing(false);
                            adapter.setData(response.getData());
                            // The empty layout is decided from the adapter's count after the swap:
                            // an empty list shows it, and any goods hide it.
                            view.getEmptyBaseLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    /**
     * Clears both progress indicators before showing the error, whichever one the request used.
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    /**
     * 场次的商品（商品列表的 item_goods_list）：图片、标题、券后价、券额，以及是否已开抢与已售数。
     */
    private static class DdqGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;
        /**
         * Null until the first successful load; getItemCount returns 0 while it is null.
         */
        private DdqNewDataBean data;

        DdqGoodsAdapter(Activity activity) {
            this.activity = activity;
        }

        void setData(DdqNewDataBean data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous ViewHolder that caches no views, so each bind looks its views up by id.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The started label comes from the round-level flag on the data, not from the item, so
            // every row in one response shows the same label.
            DdqNewListBean goods = data.getList().get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
            ((TextView) item.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
            ((TextView) item.findViewById(R.id.tv_goods_coupon)).setText("券 " + goods.getCoupon_value() + "元");
            ((TextView) item.findViewById(R.id.tv_goods_sales)).setText(
                    (data.getIs_started() == 1 ? "已开抢" : "即将开抢") + "  已售 " + goods.getSell_num());
            PicLoader.load(activity, DensityUtil.dp2px(4), 0, PicLoadCacheMode.ALL, goods.getImage(),
                    (ImageView) item.findViewById(R.id.img_goods_pic));
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.getList().size();
        }
    }
}
