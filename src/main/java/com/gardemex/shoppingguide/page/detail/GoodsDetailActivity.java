package com.gardemex.shoppingguide.page.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.IntentGoodsDetailBean;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.util.intent.GoodsDetailNavigator;

/**
 * 商品详情：由 GoodsDetailNavigator 打开，intent 中带商品 id 与来源。
 */
public class GoodsDetailActivity extends BaseActivity {
    private LinearLayout linearTitleBack;
    private TextView tvTitle;
    private TextView tvGoodsTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        linearTitleBack = (LinearLayout) findViewById(R.id.linear_title_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_goods_detail_title);
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) intent
                .getSerializableExtra(GoodsDetailNavigator.INTENT_GOODS_DETAIL);
        tvTitle.setText("商品详情");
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
    }

    @Override
    public void initPresenter() {
    }
}
