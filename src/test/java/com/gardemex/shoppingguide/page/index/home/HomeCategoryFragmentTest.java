/*
 * Robolectric tests of the category pages in the home tab's pager, reached through
 * IndexHomeFragment's static viewPager. Setup starts the backend, builds the index activity and
 * waits until the pager has an adapter. showPage then moves to a page, takes the visible child as
 * that page and waits for its goods or its error view. Tests check each category's titles and the
 * floating total, the sort bar's orders, and that both the error view's reload and a pull to
 * refresh load the goods.
 */
package com.gardemex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {
    private BackendStandIn backend;
    private IndexActivity activity;

    @Before
    public void openHome() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestBackend.settle(() -> IndexHomeFragment.viewPager.getAdapter() != null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Shows the home pager's page and waits for its goods or its error view. */
    private View showPage(int page) throws InterruptedException {
        IndexHomeFragment.viewPager.setCurrentItem(page);
        // Taken right after the move, so the wait below watches this page's own list and error
        // view.
        View shown = shownPage();
        TestBackend.settle(() -> list(shown).getAdapter().getItemCount() > 0
                || shown.findViewById(R.id.linear_error_reload).isShown());
        return shown;
    }

    private View shownPage() {
        ViewGroup pager = IndexHomeFragment.viewPager;
        // The first VISIBLE child is taken as the current page, since several may exist at once.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.swipe_target);
    }

    /** The titles the page's grid shows, in order. */
    private static String titles(View page) {
        RecyclerView list = list(page);
        StringBuilder titles = new StringBuilder();
        // Only rows laid out in the list are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    private static void sortBy(View page, int cell) throws InterruptedException {
        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(cell).performClick();
        // Waits until the loading view hides after the sort request.
        TestBackend.settle(() -> !page.findViewById(R.id.linear_loading).isShown());
    }

    @Test
    public void eachCategoryShowsItsGoods() throws Exception {
        View women = showPage(1);
        assertEquals("法式碎花连衣裙 纯棉短袖T恤女 高腰直筒牛仔裤 春秋短款外套", titles(women));
        // The floating total counts the 4 goods of the shown category.
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        View beauty = showPage(4);
        assertEquals("补水保湿面膜20片 哑光丝绒口红 卸妆棉200片", titles(beauty));
    }

    @Test
    public void sortBarReordersTheGoods() throws Exception {
        View women = showPage(1);
        // Cell 1 puts 纯棉短袖T恤女 first; cell 2 gives that same order on its first tap and the exact
        // reverse on its second, so repeated taps on that cell flip the direction.
        sortBy(women, 1);
        assertEquals("纯棉短袖T恤女 法式碎花连衣裙 高腰直筒牛仔裤 春秋短款外套", titles(women));
        sortBy(women, 2);
        assertEquals("纯棉短袖T恤女 法式碎花连衣裙 高腰直筒牛仔裤 春秋短款外套", titles(women));
        sortBy(women, 2);
        assertEquals("春秋短款外套 高腰直筒牛仔裤 法式碎花连衣裙 纯棉短袖T恤女", titles(women));
        // Cell 0 brings back the order the page first loaded with.
        sortBy(women, 0);
        assertEquals("法式碎花连衣裙 纯棉短袖T恤女 高腰直筒牛仔裤 春秋短款外套", titles(women));
    }

    @Test
    public void errorViewReloadsAndRefreshReloads() throws Exception {
        // Stopping before showing page 2 makes that page's first load fail.
        backend.stop();
        View men = showPage(2);
        assertTrue(men.findViewById(R.id.linear_error_reload).isShown());

        backend = TestBackend.start();
        men.findViewById(R.id.btn_error_reload).performClick();
        TestBackend.settle(() -> list(men).getAdapter().getItemCount() > 0);
        assertEquals("商务长袖衬衫 男士立领夹克 宽松休闲裤男", titles(men));
        assertFalse(men.findViewById(R.id.linear_error_reload).isShown());

        SwipeToLoadLayout swipe = men.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // Refreshing is already on right after the call; the wait ends when the reload finishes,
        // again with 3 goods.
        assertTrue(swipe.isRefreshing());
        TestBackend.settle(() -> !swipe.isRefreshing());
        assertEquals(3, list(men).getAdapter().getItemCount());
    }
}
