/*
 * Robolectric tests of SnapUpNewActivity, opened the way the float ad opens it and waited on until
 * the first tab's list has items. Helpers find the visible pager page, its list and a
 * one-line-per-item text of the ranking. The tests check the tabs, the ordering by sales, an empty
 * tab, the back button, the floating position counter with back-to-top, and recovery after a
 * failed request. Each test starts its own backend, which @After stops.
 */
package com.gardemex.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {
    private BackendStandIn backend;
    private SnapUpNewActivity activity;

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the ranking as the float ad does, and waits for the first ranking. */
    private void openRanking() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class);
        intent.putExtra("intent_title", "热销榜");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        // Waits until both the category tabs and the first page's list have children.
        TestBackend.settle(() -> tabs().getChildCount() > 0 && list().getChildCount() > 0);
    }

    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    private View page() {
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        // Failing here with a message is clearer than a null pointer in the caller.
        throw new AssertionError("no page shown");
    }

    private ViewGroup list() {
        return page().findViewById(R.id.swipe_target);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each item as "rank title price sales", one per line. */
    private String ranking() {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list().getChildCount(); i++) {
            View item = list().getChildAt(i);
            // Builds one line per item, for example "1 纯棉短袖T恤女 ¥9.9 已售 12800".
            items.append(text(item, R.id.tv_goods_rank)).append(' ').append(text(item, R.id.tv_goods_title))
                    .append(' ').append(text(item, R.id.tv_goods_price)).append(' ')
                    .append(text(item, R.id.tv_goods_sales)).append('\n');
        }
        return items.toString();
    }

    private void selectTab(int index) throws InterruptedException {
        tabs().getChildAt(index).performClick();
        // The wait ends once the page's loading view is hidden, which happens on success, on an
        // empty result and on a failure alike.
        TestBackend.settle(() -> !page().findViewById(R.id.linear_loading).isShown());
    }

    @Test
    public void tabsToPagesOfGoodsRankedBySales() throws Exception {
        backend = TestBackend.start();
        openRanking();

        assertEquals("热销榜", text(activity.getWindow().getDecorView(), R.id.tv_snap_up_new_title));
        // Six tabs, with tab 2 "美食". The first tab lists four goods ranked by sales: 12800, 3210,
        // 1890, 760.
        assertEquals(6, tabs().getChildCount());
        assertEquals("美食", ((TextView) tabs().getChildAt(2)).getText().toString());
        assertEquals("1 纯棉短袖T恤女 ¥9.9 已售 12800\n2 法式碎花连衣裙 ¥69.9 已售 3210\n"
                + "3 高腰直筒牛仔裤 ¥89 已售 1890\n4 春秋短款外套 ¥129 已售 760\n", ranking());

        selectTab(2);
        assertTrue(ranking().startsWith("1 苏打饼干整箱 ¥8.8 已售 31000\n2 网红零食大礼包"));

        selectTab(5);
        // Tab 5 has no goods: the empty view shows and the list has no items.
        assertTrue(page().findViewById(R.id.relative_empty_base).isShown());
        assertEquals(0, list().getChildCount());

        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatCounterFollowsTheListAndBackToTop() throws Exception {
        backend = TestBackend.start();
        openRanking();
        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        assertFalse(floatBtn.isShown());

        // Scrolling one pixel past the second item's top moves the first item out of view, so the
        // counter reads 2 of 4.
        list().scrollBy(0, list().getChildAt(1).getTop() + 1);
        assertTrue(floatBtn.isShown());
        assertEquals("2", text(floatBtn, R.id.tv_float_btn_num_current));
        assertEquals("4", text(floatBtn, R.id.tv_float_btn_num_total));

        // Back-to-top scrolls the list to its start, which puts the first item's top at 0, and
        // hides the counter again.
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        assertFalse(floatBtn.isShown());
        assertEquals(0, list().getChildAt(0).getTop());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        backend = TestBackend.start();
        openRanking();
        // Stopping the backend after the first ranking has loaded makes only tab 1's request fail.
        backend.stop();
        selectTab(1);
        assertTrue(page().findViewById(R.id.linear_error_reload).isShown());
        assertEquals(0, list().getChildCount());

        backend = TestBackend.start();
        page().findViewById(R.id.btn_error_reload).performClick();
        TestBackend.settle(() -> list().getChildCount() > 0);
        assertFalse(page().findViewById(R.id.linear_error_reload).isShown());
        // After the reload, tab 1 shows its own first item.
        assertTrue(ranking().startsWith("1 宽松休闲裤男 ¥49.9 已售 5620\n"));
    }
}
