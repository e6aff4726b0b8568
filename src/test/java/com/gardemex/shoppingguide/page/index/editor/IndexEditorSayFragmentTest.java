/*
 * Robolectric tests of the editor tab, index 4 of the tab bar, whose fragment shows a web page
 * inside a swipe-to-refresh layout. Robolectric's web view loads nothing, so the helper asks its
 * shadow to run the client callbacks of a successful load. It then waits until a URL was loaded or
 * the error view shows. Tests check the title, the page URL built from the backend's base URL, and
 * the progress bar ending at 100 and hidden. They also check that a refresh reloads once and
 * stops, and that both a failed request and a client error show the reload view.
 */
package com.gardemex.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {
    private BackendStandIn backend;
    private IndexActivity activity;

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Taps the editor's tab; the web view then runs a page's callbacks on each load. */
    private void openEditorTab() throws InterruptedException {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        // Runs before the wait, so the progress and finish callbacks have fired by the time the
        // tests read the progress bar.
        shadowOf(webView()).performSuccessfulPageLoadClientCallbacks();
        TestBackend.settle(() -> loadedUrl() != null || view(R.id.linear_error_reload).isShown());
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_4").getView().findViewById(id);
    }

    private WebView webView() {
        // The web view is the swipe layout's target, hence the swipe_target id.
        return (WebView) view(R.id.swipe_target);
    }

    private String loadedUrl() {
        // Null while nothing has been loaded, which the error test relies on.
        return shadowOf(webView()).getLastLoadedUrl();
    }

    @Test
    public void loadsTheEditorPage() throws Exception {
        backend = TestBackend.start();
        openEditorTab();

        assertEquals("小编说", ((TextView) view(R.id.index_editor_tv_title)).getText().toString());
        assertEquals(backend.baseUrl() + "page/editor", loadedUrl());
        ProgressBar progress = (ProgressBar) view(R.id.progress_webview_editor_say);
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, view(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void refreshReloadsAndStops() throws Exception {
        backend = TestBackend.start();
        openEditorTab();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) view(R.id.swipeToLoadLayout);

        swipe.setRefreshing(true);
        // The refresh must call reload exactly once and end refreshing at once, without waiting
        // for a new page.
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void errorShowsReloadViewAndReloadRecovers() throws Exception {
        backend = TestBackend.start();
        backend.stop();
        openEditorTab();
        assertTrue(view(R.id.linear_error_reload).isShown());
        // With the backend down, no page URL is loaded at all.
        assertNull(loadedUrl());

        backend = TestBackend.start();
        view(R.id.btn_error_reload).performClick();
        TestBackend.settle(() -> loadedUrl() != null);
        assertEquals(backend.baseUrl() + "page/editor", loadedUrl());
        assertEquals(View.GONE, view(R.id.linear_error_reload).getVisibility());

        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // Calling the client's error callback directly shows that a load error after a good load
        // brings the reload view back.
        client.onReceivedError(webView(), WebViewClient.ERROR_CONNECT, "refused", loadedUrl());
        assertTrue(view(R.id.linear_error_reload).isShown());
    }
}
