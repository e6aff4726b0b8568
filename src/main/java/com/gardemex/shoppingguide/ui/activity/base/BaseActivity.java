/*
 * Fixes the start-up order of every activity: onCreate sets the layout, binds ButterKnife and
 * stores the launching intent. It then calls initPresenter, onInitView, initListeners and initData
 * in that order, so each step can rely on the ones before it.
 */
package com.gardemex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：设置布局并绑定 ButterKnife，取得 intent，然后依次调用 initPresenter、onInitView、
 * initListeners、initData。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void onInitView(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void initData();

    public abstract void initPresenter();

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks the annotated views up in the layout
        // just set.
        ButterKnife.bind(this);
        // Stored before initPresenter so presenters can read extras, as WebPageActivity does.
        intent = getIntent();
        initPresenter();
        onInitView(savedInstanceState);
        initListeners();
        initData();
    }
}
