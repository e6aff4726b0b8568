/*
 * Robolectric tests of the category tab, the second item of the index tab bar, run against a
 * backend that each test starts itself and the @After method stops. Helpers look views up inside
 * the fragment tagged "index_tab_1", take the first visible child of the vertical pager as the
 * shown page, and read titles and second-level names from it. The tests cover loading five
 * top-level categories into tabs and pages, switching tabs, and the error view with its reload
 * button. They also check that destroy clears the fragment's static activity and pager, and which
 * search screens taps on a name, a banner and the search box open.
 */
package com.gardemex.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.search.GoodsSearchProActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {
    private BackendStandIn backend;
    private IndexActivity activity;

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void openCategoryTab() throws InterruptedException {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        // Waits until either tabs exist or the error view shows, so the same helper serves a
        // working and a stopped backend.
        TestBackend.settle(() -> tabs().getChildCount() > 0 || view(R.id.linear_error_reload).isShown());
    }

    /** A view of the category tab (the home tab holds views with the same ids). */
    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_1").getView().findViewById(id);
    }

    private ViewGroup tabs() {
        // The tab views sit in the first child of the tab layout, so this child's count is the
        // number of tabs.
        return (ViewGroup) ((ViewGroup) view(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private View shownPage() {
        // The pager may hold several page views at once; only one is expected to be VISIBLE.
        ViewGroup pager = (ViewGroup) view(R.id.vertical_viewpager_category_level1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private String pageText(int id) {
        return ((TextView) shownPage().findViewById(id)).getText().toString();
    }

    private String subClassNames() {
        GridView grid = shownPage().findViewById(R.id.grid_category_level2);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item view is made fresh from the adapter with no view to reuse, so names of
            // items not laid out are read too; with no items the result is "".
            View item = grid.getAdapter().getView(i, null, grid);
            names.append(((TextView) item.findViewById(R.id.tv_category_level2_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void loadsCategoriesIntoTabsAndPages() throws Exception {
        backend = TestBackend.start();
        openCategoryTab();

        assertEquals(5, tabs().getChildCount());
        // The first tab starts checked, and its page shows the first category together with a
        // banner.
        assertTrue(((Checkable) tabs().getChildAt(0)).isChecked());
        assertEquals("女装", pageText(R.id.tv_category_level2_title));
        assertTrue(shownPage().findViewById(R.id.img_category_level2_banner).isShown());
        assertEquals("连衣裙 T恤 牛仔裤 外套", subClassNames());

        // Tapping the fourth tab moves the pager; the wait ends when the shown page's title
        // changes, since that page loads after the click.
        tabs().getChildAt(3).performClick();
        TestBackend.settle(() -> pageText(R.id.tv_category_level2_title).equals("美妆"));
        assertEquals("美妆", pageText(R.id.tv_category_level2_title));
        // This category has no banner, so the banner view is GONE rather than shown empty.
        assertEquals(View.GONE, shownPage().findViewById(R.id.img_category_level2_banner).getVisibility());
        assertEquals("面膜 口红", subClassNames());
    }

    @Test
    public void failedRequestShowsErrorAndReloadRecovers() throws Exception {
        backend = TestBackend.start();
        // Stopping right after starting makes the tab's first request fail, so it opens on the
        // error view with no tabs.
        backend.stop();
        openCategoryTab();
        assertTrue(view(R.id.linear_error_reload).isShown());
        assertEquals(0, tabs().getChildCount());

        // A new backend must be running before the reload tap, or the retry would fail again.
        backend = TestBackend.start();
        view(R.id.btn_error_reload).performClick();
        TestBackend.settle(() -> tabs().getChildCount() > 0);
        assertEquals(5, tabs().getChildCount());
        assertEquals(View.GONE, view(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void leavingReleasesTheSharedViewsAndActivity() throws Exception {
        backend = TestBackend.start();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        // Drives the full lifecycle to destroy; afterwards the fragment's static activity and
        // viewPager fields must be cleared so they do not hold the destroyed activity.
        controller.pause().stop().destroy();
        assertNull(IndexCategoryPro1Fg.activity);
        assertNull(IndexCategoryPro1Fg.viewPager);
    }

    @Test
    public void tapsOpenTheScreensTheyName() throws Exception {
        backend = TestBackend.start();
        openCategoryTab();

        GridView grid = shownPage().findViewById(R.id.grid_category_level2);
        // Position 1 is the second name, T恤; the started search intent carries it as the describe
        // field of the serialized extra.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // getNextStartedActivity removes the intent it returns, so each later call yields the next
        // started screen.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("T恤", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getDescribe());

        // The banner searches for the page's first name, 连衣裙.
        shownPage().findViewById(R.id.img_category_level2_banner).performClick();
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("连衣裙", ((Goods_Search_Hot_New) banner.getSerializableExtra("intent_search_data_from")).getDescribe());

        view(R.id.linear_title_search_bac).performClick();
        Intent box = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), box.getComponent().getClassName());
        // The box passes the word it shows: the home tab's hot word once loaded, else "搜索".
        assertEquals(((TextView) view(R.id.tv_search_keyword)).getText().toString(),
                ((Goods_Search_Hot_New) box.getSerializableExtra("intent_search_data_from")).getName());
    }
}
