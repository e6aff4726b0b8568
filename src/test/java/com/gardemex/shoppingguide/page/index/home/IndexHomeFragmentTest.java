/*
 * Robolectric tests of the home tab, the fragment tagged "index_tab_0" inside IndexActivity, run
 * against a local backend that is started before each test and stopped after it. Each test calls
 * open to build the activity and wait for loading, then drives views and checks the results. The
 * tests cover category tabs and pages, the category popup and Back, the float ad, the hot search
 * word, a start from a push, and error recovery. Several checks read static state that the app
 * keeps between calls: IndexHomeFragment.viewPager, two different HotSearchCache classes
 * (presenter and data), IndexActivity.isFromPush and CurrentCidStore.
 */
package com.gardemex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.config.push.CurrentCidStore;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.gardemex.shoppingguide.page.rank.SnapUpNewActivity;
import com.gardemex.shoppingguide.page.search.GoodsSearchProActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {
    private BackendStandIn backend;
    private IndexActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * A null intent is a plain launch. The settle condition accepts either a loaded screen (tabs
     * plus a hot keyword) or the error view, so the failed-load test can use the same helper.
     */
    private void open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        TestBackend.settle(() -> tabs().getChildCount() > 0 && text(R.id.tv_search_keyword).length() > 0
                || view(R.id.linear_error_reload).isShown());
    }

    private View view(int id) {
        // Every lookup goes through the home fragment's own view, so ids that also exist on other
        // tabs resolve to this tab's copy.
        return activity.getSupportFragmentManager().findFragmentByTag("index_tab_0").getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private ViewGroup tabs() {
        // The tab strip wraps its tabs in a single child, so the child count of that inner group
        // is the number of category tabs.
        return (ViewGroup) ((ViewGroup) view(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    private int page() {
        // Reads a static field, so it reflects the pager of the fragment created most recently.
        return IndexHomeFragment.viewPager.getCurrentItem();
    }

    @Test
    public void categoriesBecomeTabsAndPages() throws Exception {
        open(null);
        // Six tabs are expected. Tab 1 reads "女装", while entry 0 of todayClassifyList is "精选",
        // which belongs to the first tab.
        assertEquals(6, tabs().getChildCount());
        assertEquals("女装", ((TextView) tabs().getChildAt(1)).getText().toString());
        assertEquals("精选", HotSearchCache.todayClassifyList.get(0).getName());
        assertEquals(0, page());

        // A tab's index is also its page index: clicking tab 2 selects page 2.
        tabs().getChildAt(2).performClick();
        assertEquals(2, page());
        assertTrue(view(R.id.viewpager).findViewById(R.id.order_view_today_category).isShown());
    }

    @Test
    public void popupPickThenBack() throws Exception {
        open(null);
        view(R.id.linear_today_deploy).performClick();
        assertTrue(view(R.id.layout_today_pop).isShown());
        GridView grid = (GridView) view(R.id.grid_today_deploy_pop);
        assertEquals("美食", grid.getAdapter().getItem(3));
        // Grid position 3 ("美食") selects page 3, so grid positions and pages line up one to one.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, page());

        view(R.id.linear_today_deploy).performClick();
        // While the popup is open, the activity's onKeyDown returns true, which means Back is
        // consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The popup hides when the grid's dismiss animation ends: run it to its end as frames would.
        Animation dismiss = view(R.id.grid_today_deploy_pop).getAnimation();
        // Nothing is drawn, so the animation is stepped by hand. The first call fixes its start
        // time at 1000 ms, and the second call, 9000 ms later, takes it past its end so its end
        // listener runs.
        dismiss.getTransformation(1000, new Transformation());
        dismiss.getTransformation(10000, new Transformation());
        assertFalse(view(R.id.layout_today_pop).isShown());
        // With the popup closed, Back is left to the activity.
        assertFalse(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void floatAdJumpsAndCloses() throws Exception {
        open(null);
        // The float ad shows as soon as the tab has loaded.
        assertTrue(view(R.id.drag_float_view_index_ad).isShown());
        view(R.id.image_float_index_ad).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity that its click started.
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("热销榜", rank.getStringExtra("intent_title"));

        view(R.id.linear_float_close).performClick();
        assertFalse(view(R.id.drag_float_view_index_ad).isShown());
    }

    @Test
    public void hotWordOpensSearch() throws Exception {
        open(null);
        assertEquals("连衣裙", text(R.id.tv_search_keyword));
        // This HotSearchCache lives in the data package, not the presenter one imported above. It
        // holds the five hot words.
        assertEquals(5, com.gardemex.shoppingguide.page.index.home.data.HotSearchCache.hotSearchList.size());
        view(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the keyword as a serialized Goods_Search_Hot_New, not as a
        // plain string.
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void pushStartLandsOnItsCategory() throws Exception {
        // The cid is stored before the launch so that the push start can read it. The test then
        // expects page 4 ("美妆") and isFromPush cleared once the start has used it.
        CurrentCidStore.setCurrentCid("4");
        open(new Intent().putExtra(IndexActivity.INTENT_IS_FROM_PUSH, true));
        assertEquals(4, page());
        assertEquals("美妆", HotSearchCache.todayClassifyList.get(page()).getName());
        assertFalse(IndexActivity.isFromPush);
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // Stopping the backend before open makes the first load fail. A new backend is assigned to
        // the field afterwards, so @After stops the running one.
        backend.stop();
        open(null);
        assertTrue(view(R.id.linear_error_reload).isShown());

        backend = TestBackend.start();
        view(R.id.btn_error_reload).performClick();
        TestBackend.settle(() -> tabs().getChildCount() > 0);
        assertEquals(6, tabs().getChildCount());
        assertFalse(view(R.id.linear_error_reload).isShown());
    }
}
