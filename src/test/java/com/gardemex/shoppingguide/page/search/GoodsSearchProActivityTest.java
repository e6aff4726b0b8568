/*
 * Robolectric tests of the search screen, GoodsSearchProActivity, and of the result screen that it
 * starts. open goes through IndexActivity to capture a real launch intent. It first waits for the
 * home tab's hot words, then switches to the category tab and either taps its search box or jumps
 * with a sub-class word, and finally builds the search screen from that intent. The tests check
 * the hot and category tags, the search history and its order, related words, blank input and
 * error recovery. History outlives a single search screen, so a second open shows it again.
 */
package com.gardemex.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.gardemex.shoppingguide.page.search.GoodsSearchResultActivity.INTENT_SEARCH_KEYWORD;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.TestBackend;
import com.gardemex.shoppingguide.page.index.aindex.IndexActivity;
import com.gardemex.shoppingguide.page.index.home.data.HotSearchCache;
import com.gardemex.shoppingguide.util.intent.JumpNavigator;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {
    private BackendStandIn backend;
    private GoodsSearchProActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens search from the category tab's box, or with a sub-class word as its tap does. */
    private void open(String subClassWord) throws Exception {
        // This activity only supplies the launch intent; the search screen itself is built from
        // what it started.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home tab loads the hot words that the category tab's box shows.
        TestBackend.settle(() -> !HotSearchCache.hotSearchList.isEmpty());
        ((ViewGroup) index.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        if (subClassWord == null) {
            index.getSupportFragmentManager().findFragmentByTag("index_tab_1").getView().findViewById(R.id.linear_title_search_bac).performClick();
        } else {
            // The sub-class word is passed as both arguments of the jump.
            JumpNavigator.jump(index, JumpNavigator.JUMP_SEARCH, subClassWord, subClassWord);
        }
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        TestBackend.settle(() -> !tags(R.id.flowlayout_search_category).isEmpty());
    }

    private View view(int page, int id) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // page 0 and page 1 each have their own search box.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView().findViewById(id);
    }

    private EditText box(int page) {
        return (EditText) view(page, R.id.edt_search_keyword);
    }

    private String tags(int flowId) {
        // Joins the texts of all tags in a flow on page 0, separated by spaces. An empty flow
        // gives "".
        ViewGroup flow = (ViewGroup) view(0, flowId);
        String text = "";
        for (int i = 0; i < flow.getChildCount(); i++) {
            text += ((TextView) flow.getChildAt(i)).getText() + " ";
        }
        return text.trim();
    }

    /** The keyword of the result screen the last search opened. */
    private String searched() {
        // Removes the intent it returns. null means no search has started since the last call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getStringExtra(INTENT_SEARCH_KEYWORD);
    }

    /** The number of goods and the first title a result screen shows once loaded. */
    private static String result(Activity result) throws Exception {
        RecyclerView list = result.findViewById(R.id.recycler_search_result);
        // Returns the item count and the first title, for example "1 蓝牙无线耳机".
        TestBackend.settle(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount() + " " + ((TextView) result.findViewById(R.id.tv_goods_title)).getText();
    }

    private static Activity resultOf(String keyword) {
        // Builds a result screen directly from a keyword, without going through the search screen.
        return Robolectric.buildActivity(GoodsSearchResultActivity.class,
                new Intent().putExtra(INTENT_SEARCH_KEYWORD, keyword)).setup().get();
    }

    @Test
    public void hotWordsAndCategoriesSearchTheirWord() throws Exception {
        open(null);
        // The box's hint is the first hot word. The history is hidden and no search has started
        // yet.
        assertEquals("连衣裙", box(0).getHint().toString());
        assertEquals("连衣裙 蓝牙耳机 零食 面膜 充电宝", tags(R.id.flowlayout_search_hot));
        assertTrue(tags(R.id.flowlayout_search_category).startsWith("连衣裙 T恤 牛仔裤 外套 衬衫"));
        assertEquals(View.GONE, view(0, R.id.linear_history_list).getVisibility());
        assertNull(searched());

        ((ViewGroup) view(0, R.id.flowlayout_search_hot)).getChildAt(1).performClick();
        // Hot tag 1 reads "蓝牙耳机" but searches "耳机", and that word also goes into the box.
        assertEquals("耳机", searched());
        assertEquals("耳机", box(0).getText().toString());
        assertEquals("1 蓝牙无线耳机", result(resultOf("耳机")));
    }

    @Test
    public void subClassWordIsSearchedAndHistoryKeptNewestFirstOnce() throws Exception {
        open("T恤");
        assertEquals("T恤", box(0).getText().toString());
        assertEquals("T恤", searched());
        // "零食" is searched twice but listed once, at the front: the history runs newest first
        // without duplicates.
        for (String word : new String[] {"零食", "面膜", "零食"}) {
            box(0).setText(word);
            box(0).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals("零食 面膜 T恤", tags(R.id.flowlayout_search_history));

        // A second search screen shows the same history. Clearing it empties the tags and hides
        // the history block.
        open(null);
        assertEquals("零食 面膜 T恤", tags(R.id.flowlayout_search_history));
        view(0, R.id.linear_clear_history).performClick();
        assertEquals("", tags(R.id.flowlayout_search_history));
        assertEquals(View.GONE, view(0, R.id.linear_history_list).getVisibility());
    }

    @Test
    public void typingShowsRelatedWordsAndATapSearchesOne() throws Exception {
        open(null);
        // Typing "充电" brings up one related word. Tapping it searches the full word, hides the
        // related list and adds the word to history.
        box(0).setText("充电");
        ListView related = (ListView) view(0, R.id.list_relative_search_word);
        TestBackend.settle(() -> view(0, R.id.layout_search_word_relative).isShown());
        assertEquals(1, related.getAdapter().getCount());
        related.performItemClick(null, 0, 0);
        assertEquals("20000毫安充电宝", searched());
        assertEquals(View.GONE, view(0, R.id.layout_search_word_relative).getVisibility());
        assertEquals("20000毫安充电宝", tags(R.id.flowlayout_search_history));
    }

    @Test
    public void anEmptyBoxDoesNotSearchOnEitherPage() throws Exception {
        open(null);
        // Blank input starts no search from the search icon, the keyboard action or page 1's
        // search-all button.
        box(0).setText("  ");
        view(0, R.id.linear_right_icon_search).performClick();
        box(0).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        view(1, R.id.linear_right_icon_search_all).performClick();
        assertNull(searched());

        // Page 1's box searches like page 0's once it holds a word.
        box(1).setText("口红");
        box(1).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("口红", searched());
    }

    @Test
    public void failedResultShowsErrorAndReloadRecovers() throws Exception {
        // With the backend stopped, the result screen opens into its error view. After a restart
        // the reload loads "1 法式碎花连衣裙" and hides the error view.
        backend.stop();
        Activity result = resultOf("连衣裙");
        TestBackend.settle(() -> result.findViewById(R.id.linear_error_reload).isShown());
        assertTrue(result.findViewById(R.id.linear_error_reload).isShown());

        backend = TestBackend.start();
        result.findViewById(R.id.btn_error_reload).performClick();
        assertEquals("1 法式碎花连衣裙", result(result));
        assertEquals(View.GONE, result.findViewById(R.id.linear_error_reload).getVisibility());
    }
}
