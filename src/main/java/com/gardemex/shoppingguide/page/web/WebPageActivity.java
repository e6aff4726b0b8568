/*
 * Shows a server-provided web page under a title, both taken from the launching intent, by reusing
 * the editor page's layout and IndexEditorPresenterImpl. The activity serves as that presenter's
 * view and hands over the web view, progress bar, pull-to-refresh layout and error/reload controls
 * through getters. BaseActivity's onCreate order creates the presenter before listeners and data
 * loading use it, and each pull to refresh is forwarded to the presenter.
 */
package com.gardemex.shoppingguide.page.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.editor.IndexEditorView;
import com.gardemex.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.gardemex.shoppingguide.page.index.editor.presenter.IndexEditorPresenterImpl;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * 网页：标题为 intent_title，显示后台的网页 intent_page；布局与加载（进度条、下拉刷新、错误重试）同小编说。
 */
public class WebPageActivity extends BaseActivity implements IndexEditorView, OnRefreshListener {
    /**
     * Extra keys set by whoever launches this screen; the INTENT_PAGE value is passed unchanged to
     * the presenter.
     */
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_PAGE = "intent_page";

    private IndexEditorPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_editor_say;
    }

    @Override
    public void initPresenter() {
        // Runs from BaseActivity.onCreate after intent has been assigned, so the extra can be read
        // here.
        presenter = new IndexEditorPresenterImpl(this, intent.getStringExtra(INTENT_PAGE));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.index_editor_tv_title)).setText(intent.getStringExtra(INTENT_TITLE));
    }

    @Override
    protected void initListeners() {
        getSwipeToLoadLayout().setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // Each getter looks its view up again with findViewById instead of caching it; the ids
        // come from the shared editor layout.
        return (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public AdvancedWebView getWebView() {
        return (AdvancedWebView) findViewById(R.id.swipe_target);
    }

    @Override
    public ProgressBar getProgressBar() {
        return (ProgressBar) findViewById(R.id.progress_webview_editor_say);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return (LinearLayout) findViewById(R.id.linear_error_reload);
    }

    @Override
    public Button getReloadButton() {
        return (Button) findViewById(R.id.btn_error_reload);
    }
}
