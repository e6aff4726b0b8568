/*
 * Robolectric tests of the pick page, item 0 of the home tab's pager, which lists home modules by
 * their type. Setup builds the index activity, takes the pick fragment from the pager's adapter
 * and waits until its recycler has rows. The open helper follows the intent the last tap started,
 * builds that activity and waits for its price, so tests can chain from the list to goods detail
 * and on to the footprint list. Tests cover module rows, the recommend counter, the floating
 * position button, refresh with and without a backend, rebinding a brand holder, and the footprint
 * order after opening goods.
 */
package com.gardemex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.page.detail.GoodsDetailActivity;
import com.gardemex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.google.gson.Gson;

import backend.BackendStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePickFragmentTest {
    private BackendStandIn backend;
    private IndexActivity activity;
    private HomePickFragment pick;

    @Before
    public void openHomeTab() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestBackend.settle(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        // The pager's adapter is a FragmentPagerAdapter, and its item 0 is cast to the pick
        // fragment.
        pick = (HomePickFragment) ((FragmentPagerAdapter) IndexHomeFragment.viewPager.getAdapter()).getItem(0);
        TestBackend.settle(() -> rows().getChildCount() > 0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private RecyclerView rows() {
        return pick.getRecyclerView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, asserts its target class and builds that activity from it,
     * returning its root view.
     */
    private View open(Class<? extends Activity> type) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        View opened = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        // Screens without a price view return at once; others wait until the price has text, which
        // needs a backend answer.
        TestBackend.settle(() -> opened.findViewById(R.id.tv_goods_price) == null
                || text(opened, R.id.tv_goods_price).length() > 0);
        return opened;
    }

    private void refresh() throws Exception {
        pick.getRefreshLayout().setRefreshing(true);
        // The refresh must stop whether it succeeds or fails, and the 4 rows must remain.
        TestBackend.settle(() -> !pick.getRefreshLayout().isRefreshing());
        assertFalse(pick.getRefreshLayout().isRefreshing());
        assertEquals(4, rows().getChildCount());
    }

    @Test
    public void modulesByTypeCounterAndRefresh() throws Exception {
        // Three super brands and the recommend title; the banner has no holder and is left out.
        assertEquals(4, rows().getChildCount());
        View brand = rows().getChildAt(0);
        assertEquals("花漾女装", text(brand, R.id.tv_super_brand_title));
        assertEquals("新款满减 低至5折", text(brand, R.id.tv_super_brand_subtitle));
        assertEquals(4, ((ViewGroup) brand.findViewById(R.id.recycler_super_bran_goods)).getChildCount());
        View title = rows().getChildAt(3);
        assertEquals("为你推荐", text(title, R.id.tv_home_modules_recommend_title));
        // The hold view shows the final count at once, while the counter view reaches it only
        // after the main looper is advanced one second.
        assertEquals("2044450", text(title, R.id.tv_modules_home_recommend_title_total_hold));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2044450", text(title, R.id.tv_modules_home_recommend_title_total));

        // Past the first rows the floating button shows a current position above 1 and a total of
        // 4.
        rows().scrollToPosition(2);
        assertTrue(IndexHomeFragment.getFloatButtonLayout().isShown());
        assertTrue(Integer.parseInt(IndexHomeFragment.getCurrentNumText().getText().toString()) > 1);
        assertEquals("4", IndexHomeFragment.getTotalNumText().getText().toString());
        // The to-top tap returns the counter to 1 and hides the button.
        IndexHomeFragment.getFloatToTopLayout().performClick();
        assertEquals("1", IndexHomeFragment.getCurrentNumText().getText().toString());
        assertFalse(IndexHomeFragment.getFloatButtonLayout().isShown());

        RecyclerView.Adapter before = rows().getAdapter();
        refresh();
        // A refresh that reaches the backend installs a new adapter rather than updating the old
        // one.
        assertNotSame(before, rows().getAdapter());
        // With the stand-in gone the refresh still stops and the modules stay.
        backend.stop();
        refresh();
        backend = TestBackend.start();
    }

    private static HomePageModulesListBean brand(String subtitle) {
        // The subtitle is pasted into the JSON text as it is, so it must hold no quote or
        // backslash; module_data holds one brand with a title and that subtitle.
        return new Gson().fromJson("{\"module_type\": \"super_brand\", \"module_info\": {\"bg_color\": null}, \"module_data\": "
                + "[{\"title\": {\"text\": \"品牌\"}, \"subtitle\": {\"text\": \"" + subtitle + "\"}}]}",
                HomePageModulesListBean.class);
    }

    @Test
    public void reusedBrandHolderTakesTheNextModule() {
        RecyclerView.Adapter adapter = rows().getAdapter();
        // The view type of row 0, a super brand, gives a holder built outside the list, so bind
        // can be called twice on it, as when a row is reused.
        HomeModuleSuperBrandVH holder = (HomeModuleSuperBrandVH) adapter.onCreateViewHolder(rows(), adapter.getItemViewType(0));
        // With no background image and a null colour the brand is white; an empty subtitle hides.
        holder.bind(brand(""));
        View background = holder.itemView.findViewById(R.id.linear_super_brand_bac);
        assertEquals(Color.WHITE, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
        // Binding a non-empty subtitle after an empty one must make the view visible again rather
        // than keep the earlier GONE.
        holder.bind(brand("新品"));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
        assertEquals("新品", text(holder.itemView, R.id.tv_super_brand_subtitle));
    }

    @Test
    public void brandGoodsOpenDetailThenFootprintNewestFirst() throws Exception {
        ViewGroup goods = rows().getChildAt(0).findViewById(R.id.recycler_super_bran_goods);
        goods.getChildAt(3).performClick(); // 春秋短款外套, overdue 0
        // Tapping this item starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Opened 101, 103, then 101 again: the footprint holds each once, the latest first.
        View detail = null;
        // Positions 0, 2 and 0 open three detail screens; detail ends as the last of them, the
        // first item again.
        for (int position : new int[]{0, 2, 0}) {
            goods.getChildAt(position).performClick();
            detail = open(GoodsDetailActivity.class);
        }
        assertEquals("法式碎花连衣裙", text(detail, R.id.tv_goods_detail_title));
        assertEquals("¥69.9", text(detail, R.id.tv_goods_price));

        // The footprint button sits in the home tab's title bar, inside the fragment tagged
        // "index_tab_0".
        activity.getSupportFragmentManager().findFragmentByTag("index_tab_0").getView().findViewById(R.id.linear_title_foot).performClick();
        ViewGroup list = open(BrowseGoodsActivity.class).findViewById(R.id.recycler_browse_goods);
        // Two entries rather than three, with the item opened last shown first.
        assertEquals(2, list.getChildCount());
        assertEquals("法式碎花连衣裙", text(list.getChildAt(0), R.id.tv_goods_title));
        assertEquals("高腰直筒牛仔裤", text(list.getChildAt(1), R.id.tv_goods_title));
    }
}
