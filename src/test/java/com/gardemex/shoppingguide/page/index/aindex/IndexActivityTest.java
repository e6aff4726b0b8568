/*
 * Robolectric tests of the index screen's tab bar, each run against a backend that is started
 * before the test and stopped after it. One test taps tabs 0 to 6 in order. Each tap must select
 * the tapped bar item, show the fragment tagged "index_tab_" plus that index and give it the
 * user-visible hint, while the fragment of the tab tapped just before is hidden and loses the
 * hint. The other test only checks that the rank and search activities finish setup with their key
 * views.
 */
package com.gardemex.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.page.rank.SnapUpNewActivity;
import com.gardemex.shoppingguide.page.search.GoodsSearchProActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws IOException {
        // Started before any activity is built, so requests made during setup already reach it.
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachTabOpensWhenTapped() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabBar = activity.findViewById(R.id.linear_index_tab_bar);
        Fragment previous = null;
        // The loop assumes the bar has at least seven children; getChildAt returns null past the
        // last one and the click would then throw.
        for (int tab = 0; tab < 7; tab++) {
            tabBar.getChildAt(tab).performClick();
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("index_tab_" + tab);
            assertTrue(tabBar.getChildAt(tab).isSelected());
            assertTrue(page.getView().isShown());
            assertTrue(page.getUserVisibleHint());
            // On the first pass there is no earlier tab, so the hidden check starts from the
            // second tap.
            if (previous != null) {
                assertFalse(previous.getView().isShown());
                assertFalse(previous.getUserVisibleHint());
            }
            previous = page;
        }
    }

    @Test
    public void rankAndSearchScreensStart() {
        assertNotNull(Robolectric.buildActivity(SnapUpNewActivity.class).setup().get()
                .findViewById(R.id.viewpager));
        GoodsSearchProActivity search = Robolectric.buildActivity(GoodsSearchProActivity.class).setup().get();
        assertNotNull(search.findViewById(R.id.edt_search_keyword));
    }
}
