/*
 * Shows one goods item. onInitView reads the id from the intent and shows a placeholder title.
 * initData then fetches goods/detail on an IO thread and, back on the main thread, fills in the
 * image, title and price and records the item in the footprint list. initData reads goods, which
 * onInitView sets, so it has to run after onInitView.
 */
package com.gardemex.shoppingguide.page.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.IntentGoodsDetailBean;
import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.intent.GoodsDetailNavigator;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品详情：由 GoodsDetailNavigator 打开，intent 中带商品 id 与来源；显示商品（goods/detail）的图片、标题与价格，
 * 并记入足迹。
 */
public class GoodsDetailActivity extends BaseActivity {
    private LinearLayout linearTitleBack;
    private TextView tvTitle;
    private TextView tvGoodsTitle;
    private IntentGoodsDetailBean goods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        linearTitleBack = (LinearLayout) findViewById(R.id.linear_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_goods_detail_title);
        // If the extra is absent, goods is null and goods.getId() on the next lines throws a
        // NullPointerException.
        goods = (IntentGoodsDetailBean) intent
                .getSerializableExtra(GoodsDetailNavigator.INTENT_GOODS_DETAIL);
        tvTitle.setText("商品详情");
        // This is a placeholder until the detail response replaces it with the real title.
        tvGoodsTitle.setText("商品 " + goods.getId());
    }

    @Override
    protected void initListeners() {
        linearTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void initData() {
        // SignUtil.request Base64-encodes the route and id and then signs them. subscribeOn moves
        // the network call off the main thread, and observeOn brings the result back so the views
        // can be updated.
        ApiClient.create().getGoodsDetail(SignUtil.request(this, "goods/detail", "id", goods.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NormGoodsBean>>() {
                    @Override
                    public void call(ApiResponse<NormGoodsBean> response) {
                        NormGoodsBean detail = response.getData();
                        // Only data is checked, not status. A response with null data leaves the
                        // placeholder title, shows no price and records nothing.
                        if (detail != null) {
                            PicLoader.load(GoodsDetailActivity.this, 0, 0, PicLoadCacheMode.ALL, detail.getImage(),
                                    (ImageView) findViewById(R.id.img_goods_pic));
                            tvGoodsTitle.setText(detail.getTitle());
                            ((TextView) findViewById(R.id.tv_goods_price)).setText("¥" + detail.getPrice());
                            // Each successful load moves this item to the front of the footprint
                            // list, so reopening a product reorders the list and does not
                            // duplicate the item.
                            BrowseGoodsActivity.addViewedGoods(GoodsDetailActivity.this, detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the page keeps its placeholder title.
                        LogUtil.e("GoodsDetailActivity_initData---HTTP_ERROR->" + throwable.toString());
                    }
                });
    }

    @Override
    public void initPresenter() {
    }
}
