/*
 * Robolectric tests of the timed-sale tab, index 2 of the tab bar, whose fragment turns each round
 * from the backend into an indicator item and a child list fragment in a pager. Tests read the
 * fragment's fields directly: the indicator, the pager and the error views. Through the child
 * fragment manager they reach the visible round's list page with its recycler, loading, empty and
 * swipe views. They check titles, prices, coupons and sales per round, the empty round, the
 * back-to-top button with its static scroll offset and app bar, and recovery from failed loads on
 * both the tab and a page.
 */
package com.gardemex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public class IndexDdqNewFragmentTest {
    private BackendStandIn backend;
    private IndexDdqNewFragment ddq;

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void openDdqTab() throws InterruptedException {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(2).performClick();
        ddq = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("index_tab_2");
        // && binds tighter than ||, so this waits for the error view or for a page that exists and
        // has hidden its loading view; the null check avoids calling into a page not yet created.
        TestBackend.settle(() -> ddq.linearErrorReload.isShown() || page() != null && page().linearLoading.getVisibility() == View.GONE);
    }

    /** The list page of the selected round. */
    private IndexDdqNewListFragment page() {
        // The page whose view is VISIBLE is taken as the selected round; the result is null while
        // no child fragment is visible.
        for (Fragment fragment : ddq.getChildFragmentManager().getFragments()) {
            if (fragment.getView().getVisibility() == View.VISIBLE) {
                return (IndexDdqNewListFragment) fragment;
            }
        }
        return null;
    }

    private String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private String titles() {
        StringBuilder titles = new StringBuilder();
        // Reads only rows laid out in the recycler, not every adapter item.
        for (int i = 0; i < page().recyclerGoodsList.getChildCount(); i++) {
            titles.append(text(page().recyclerGoodsList.getChildAt(i), R.id.tv_goods_title)).append(' ');
        }
        return titles.toString().trim();
    }

    private void pickRound(int round) throws InterruptedException {
        ddq.recIndicator.getChildAt(round).performClick();
        // The wait assumes the picked round's page becomes the visible one after the click.
        TestBackend.settle(() -> page().linearLoading.getVisibility() == View.GONE);
    }

    @Test
    public void roundsBecomePagesAndEachShowsItsGoods() throws Exception {
        backend = TestBackend.start();
        openDdqTab();

        assertEquals(4, ddq.recIndicator.getChildCount());
        // Each indicator item shows the round's time and status on two lines; the pager starts on
        // index 1, not on the first round.
        assertEquals("10:00\n抢购中", ((TextView) ddq.recIndicator.getChildAt(1)).getText().toString());
        assertEquals(1, ddq.viewpager.getCurrentItem());
        assertEquals("宽松休闲裤男 网红零食大礼包 补水保湿面膜20片 蓝牙无线耳机", titles());
        View first = page().recyclerGoodsList.getChildAt(0);
        assertEquals("¥49.9", text(first, R.id.tv_goods_price));
        assertEquals("券 10元", text(first, R.id.tv_goods_coupon));
        // The sales text joins the status and the sold count with two spaces; round 2 shows
        // another status in the same layout.
        assertEquals("已开抢  已售 5620", text(first, R.id.tv_goods_sales));

        pickRound(2);
        assertEquals("商务长袖衬衫 哑光丝绒口红 20000毫安充电宝", titles());
        assertEquals("即将开抢  已售 2450", text(page().recyclerGoodsList.getChildAt(0), R.id.tv_goods_sales));

        pickRound(3);
        // Round 3 has no goods, so its empty view shows and the recycler has no rows.
        assertTrue(page().relativeEmptyBase.isShown());
        assertEquals(0, page().recyclerGoodsList.getChildCount());
    }

    @Test
    public void backToTopScrollsUpAndExpandsTheAppBar() throws Exception {
        backend = TestBackend.start();
        openDdqTab();

        page().recyclerGoodsList.scrollBy(0, 2000);
        // After scrolling 2000 pixels the floating button shows, with a total of 4 goods.
        assertTrue(IndexDdqNewFragment.getFloatBtnLayout().isShown());
        assertEquals("4", IndexDdqNewFragment.getFloatNumTotalView().getText().toString());
        // Collapsing the bar without animation makes the static scrollOffset negative.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
        // A drag up, measured from its own press, leaves the bar collapsed.
        page().mSwipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        page().mSwipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);

        // One to-top tap must scroll to item 0, reset the offset to 0 and hide the floating
        // button.
        IndexDdqNewFragment.getToTopLayout().performClick();
        assertEquals(0, page().getLayoutManager().findFirstVisibleItemPosition());
        assertEquals(0, IndexDdqNewFragment.scrollOffset);
        assertEquals(View.GONE, IndexDdqNewFragment.getFloatBtnLayout().getVisibility());
    }

    @Test
    public void failuresShowTheErrorViewAndRetryRecovers() throws Exception {
        backend = TestBackend.start();
        backend.stop();
        openDdqTab();
        assertTrue(ddq.linearErrorReload.isShown());

        backend = TestBackend.start();
        ddq.btnErrorReload.performClick();
        TestBackend.settle(() -> page() != null && page().recyclerGoodsList.getChildCount() > 0);
        assertEquals(View.GONE, ddq.linearErrorReload.getVisibility());
        assertEquals(4, page().recyclerGoodsList.getChildCount());

        // 下拉刷新重新请求：后台停止时显示列表的重新加载，重新加载后恢复
        backend.stop();
        // With the backend stopped the pull to refresh fails, which must show the page's own
        // reload view and end refreshing.
        page().mSwipeToLoadLayout.setRefreshing(true);
        TestBackend.settle(() -> page().linearErrorReload.isShown());
        assertTrue(page().linearErrorReload.isShown());
        assertFalse(page().mSwipeToLoadLayout.isRefreshing());

        backend = TestBackend.start();
        page().btnErrorReload.performClick();
        TestBackend.settle(() -> !page().linearErrorReload.isShown());
        assertEquals(4, page().recyclerGoodsList.getChildCount());
    }
}
