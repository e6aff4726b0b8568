/*
 * Shows a web page whose address comes from the server. init registers this object for page
 * events, ties the progress bar to load progress and points the reload button at loadData.
 * loadData signs a request naming the page key and, on status 0, loads the returned string into
 * the web view. A page start shows the progress bar and a finish hides it; a failed request or
 * page error hides it and shows the error layout.
 */
package com.gardemex.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.index.editor.IndexEditorView;

import im.delight.android.webview.AdvancedWebView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编说：网页、进度条与错误重试，加载与刷新；网页页面 WebPageActivity 也用它显示后台的其他网页。
 * 网页 page 的地址由后台 page/url 给出；进度条随加载前进，加载完成后隐藏；取地址或加载网页失败时显示错误页，
 * 点击重新加载再取一次地址。
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter, AdvancedWebView.Listener {
    private final IndexEditorView view;
    /**
     * Key sent as the page parameter; the one-argument constructor passes "editor".
     */
    private final String page;

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this(view, "editor");
    }

    public IndexEditorPresenterImpl(IndexEditorView view, String page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void init() {
        // Registered in init, so onPageStarted, onPageFinished and onPageError reach this
        // presenter for every later load.
        view.getWebView().setListener(view.getHostActivity(), this);
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Hides any earlier error before the new request.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create().getPageUrl(SignUtil.request(view.getHostActivity(), "page/url", "page", page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<String>>() {
                    @Override
                    public void call(ApiResponse<String> response) {
                        if (response.getStatus() == 0) {
                            view.getWebView().loadUrl(response.getData());
                        } else {
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorView();
                    }
                });
    }

    @Override
    public void refresh() {
        // Reloads the current page without fetching its address again, and stops the pull
        // indicator at once rather than when loading finishes.
        view.getWebView().reload();
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void showErrorView() {
        // Also hides the progress bar, since a failed load may not reach onPageFinished.
        view.getProgressBar().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        view.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        view.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        showErrorView();
    }
}
