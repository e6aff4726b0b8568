package com.gardemex.shoppingguide.page.footprint;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 我的足迹：看过的商品。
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
    }

    @Override
    public void initPresenter() {
    }
}
