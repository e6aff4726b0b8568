/*
 * Keeps the viewed-goods history as a JSON array under the key goods in a private preferences
 * file, and shows it in a vertical list. GoodsDetailActivity adds to it through addViewedGoods,
 * and initData reads it to fill the list.
 */
package com.gardemex.shoppingguide.page.footprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

/**
 * 我的足迹：看过的商品，最近看的在前；记录在本机的 SharedPreferences 中。
 */
public class BrowseGoodsActivity extends BaseActivity {
    private LinearLayout linearTitleBack;
    private TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        linearTitleBack = (LinearLayout) findViewById(R.id.linear_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
        tvTitle.setText("我的足迹");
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
        List<NormGoodsBean> goodsList = getViewedGoods(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GoodsListAdapter(this, goodsList));
        // The empty hint shows only when nothing has been recorded.
        findViewById(R.id.tv_browse_goods_empty).setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("browse_goods", Context.MODE_PRIVATE);
    }

    private static List<NormGoodsBean> getViewedGoods(Context context) {
        // When nothing is stored, "[]" parses to an empty list and not to null.
        return new Gson().fromJson(prefs(context).getString("goods", "[]"), new TypeToken<List<NormGoodsBean>>() {
        }.getType());
    }

    /**
     * 记入足迹：放到最前，之前看过的同一商品去掉。
     */
    public static void addViewedGoods(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> goodsList = getViewedGoods(context);
        // Every earlier entry with the same id is removed, not just the first one.
        for (Iterator<NormGoodsBean> it = goodsList.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(goods.getId())) {
                it.remove();
            }
        }
        // For example, stored [A, B, C] becomes [B, A, C] after viewing B again.
        goodsList.add(0, goods);
        prefs(context).edit().putString("goods", new Gson().toJson(goodsList)).apply();
    }

    @Override
    public void initPresenter() {
    }
}
