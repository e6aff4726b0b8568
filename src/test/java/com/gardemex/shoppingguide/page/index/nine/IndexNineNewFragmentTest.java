/*
 * Robolectric tests of the fourth bottom tab, the fragment tagged "index_tab_3" that
 * IndexNineNewFragment serves, each opened through openNineTab after the test starts its own
 * backend. The helpers find the visible pager page and join the texts of one view id across a
 * parent's children, which turns a page of goods into a single comparable string. The tests check
 * the navigation entries, the category tabs with their goods, the jumps to ranking and search,
 * pull-to-refresh, and recovery after a failed request.
 */
package com.gardemex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.rank.SnapUpNewActivity;
import com.gardemex.shoppingguide.page.search.GoodsSearchProActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    private BackendStandIn backend;
    private IndexActivity activity;

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Builds IndexActivity, taps the fourth child of the bottom bar, then waits until the visible
     * page shows goods titles or the error view appears.
     */
    private void openNineTab() throws InterruptedException {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(3).performClick();
        TestBackend.settle(() -> !texts(shownPage(), R.id.tv_goods_title).isEmpty() || view(R.id.linear_error_reload).isShown());
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_3").getView().findViewById(id);
    }

    private View shownPage() {
        // Only the selected page is VISIBLE. If no page is, the pager itself is returned, and
        // texts then reads across all of its pages.
        ViewGroup pager = (ViewGroup) view(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return pager;
    }

    /** The texts of the views with this id under the given view's children, in order. */
    private static String texts(View parent, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
            // findViewById searches each child's whole subtree and takes the first match. A child
            // without the id adds nothing. For two children titled "a" and "b" the result is "a
            // b", because the trailing space is trimmed.
            TextView text = ((ViewGroup) parent).getChildAt(i).findViewById(id);
            texts.append(text == null ? "" : text.getText() + " ");
        }
        return texts.toString().trim();
    }

    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) view(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    @Test
    public void tabsShowTheirNineGoodsAndEntriesJump() throws Exception {
        backend = TestBackend.start();
        openNineTab();

        // The top navigation lists four entries in this order. Entry 0 opens the ranking and entry
        // 1 opens a search.
        assertEquals("热销榜 零食 数据线 卸妆棉", texts(view(R.id.recycler_nine_new_top_navigation), R.id.tv_category_level2_name));
        assertEquals(4, tabs().getChildCount());
        assertEquals("女装", ((TextView) tabs().getChildAt(0)).getText().toString());
        assertEquals("纯棉短袖T恤女", texts(shownPage(), R.id.tv_goods_title));

        // Each tab's page loads its own goods, so the test waits again after switching before it
        // reads the titles.
        tabs().getChildAt(1).performClick();
        TestBackend.settle(() -> !texts(shownPage(), R.id.tv_goods_title).isEmpty());
        assertEquals("冷泡花果茶饮 苏打饼干整箱", texts(shownPage(), R.id.tv_goods_title));

        ViewGroup navigation = (ViewGroup) view(R.id.recycler_nine_new_top_navigation);
        // Entry 0 starts SnapUpNewActivity titled "热销榜". Entry 1 starts a search that carries
        // "零食".
        navigation.getChildAt(0).performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("热销榜", rank.getStringExtra("intent_title"));
        navigation.getChildAt(1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("零食", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void pullDownReloadsThePages() throws Exception {
        backend = TestBackend.start();
        openNineTab();
        View before = shownPage();

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) view(R.id.swipeToLoadLayout);
        // A drag of 590 px downward (y from 10 to 600) is enough to trigger a refresh. All events
        // share one timestamp because nothing here depends on speed.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 600, 0));
        // Refreshing starts as soon as the finger lifts, before the reload finishes.
        assertTrue(swipe.isRefreshing());
        TestBackend.settle(() -> !swipe.isRefreshing() && !texts(shownPage(), R.id.tv_goods_title).isEmpty());

        assertFalse(swipe.isRefreshing());
        // After the reload a new page view is shown, while the goods stay the same.
        assertNotSame(before, shownPage());
        assertEquals("纯棉短袖T恤女", texts(shownPage(), R.id.tv_goods_title));
    }

    @Test
    public void failedRequestShowsErrorAndReloadRecovers() throws Exception {
        backend = TestBackend.start();
        // Starting and then stopping the backend leaves a non-null field for @After while every
        // request fails. The tab should show the error, hide the loading view and have no tabs.
        backend.stop();
        openNineTab();
        assertTrue(view(R.id.linear_error_reload).isShown());
        assertFalse(view(R.id.linear_loading).isShown());
        assertEquals(0, tabs().getChildCount());

        // A fresh backend lets the reload button load the whole tab again: four tabs and the first
        // tab's goods.
        backend = TestBackend.start();
        view(R.id.btn_error_reload).performClick();
        TestBackend.settle(() -> tabs().getChildCount() > 0 && !texts(shownPage(), R.id.tv_goods_title).isEmpty());
        assertEquals(4, tabs().getChildCount());
        assertEquals("纯棉短袖T恤女", texts(shownPage(), R.id.tv_goods_title));
        assertFalse(view(R.id.linear_error_reload).isShown());
    }
}
