/*
 * Shows a page titled 小编说 in a WebView that sits inside a pull-to-refresh layout, alongside a
 * progress bar, an error panel and a reload button. The fragment owns these views and hands them
 * out through the IndexEditorView getters to an IndexEditorPresenterImpl built with this fragment.
 * initViews calls presenter.init and loadData, and onRefresh calls presenter.refresh, so
 * initPresenter must run before either. Changes in visibility open or close page statistics and
 * resume or pause the WebView.
 */
package com.gardemex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.gardemex.shoppingguide.page.index.editor.presenter.IndexEditorPresenterImpl;
import com.gardemex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说 Fragment
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexEditorView {//小编说Fragment
    /**
     * These fields are filled by the generated ViewBinder and set back to null in onDestroyView, so
     * they are only valid between binding and unbinding.
     */
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    /**
     * Null until inflateLayout runs; the stat callbacks check it.
     */
    AdvancedWebView webView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Null until initPresenter runs; initViews and onRefresh both dereference it.
     */
    private IndexEditorPresenter presenter;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    public IndexEditorSayFragment() {
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorPresenterImpl(this);
    }

    /**
     * Puts tag into the arguments Bundle under the key "tag", so the value is kept when the
     * framework re-creates the fragment.
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && !isPrepared) {

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The two statistics services get different page names: StatService gets "小编说", while
        // StatAgent gets the simple class name plus a suffix, for example
        // "IndexEditorSayFragment_小编说".
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        if (webView != null) {
            // Pairs with webView.onPause in onInvisible, so the WebView is only resumed while this
            // fragment is visible.
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Unlike onVisible, this runs inside a try block, because getActivity() can be null after
        // detach. If a statistics call throws, webView.onPause is skipped and the exception is
        // only logged.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.log("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");

        // A pull gesture then calls onRefresh, which forwards to presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before loadData, and both need presenter to be non-null.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        // Returns the inherited activity field rather than calling getActivity().
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches rootView itself.
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // swipe_target is the id that SwipeToLoadLayout looks for in its scrolling child, so the
        // WebView is the content that pull-to-refresh moves.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // The flag is set before lazyLoad because that check reads it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields; the WebView goes with this fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
