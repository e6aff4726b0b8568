/*
 * Exposes the host Activity and the widgets of a web page screen (its refresh layout, WebView,
 * progress bar, error panel and reload button) so other code can drive them through this interface
 * instead of the fragment.
 */
package com.gardemex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
