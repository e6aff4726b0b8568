/*
 * Hosts the seven tab pages in one frame and switches between them by visibility, not by replacing
 * fragments. pages holds each created page by tab index and currentTab the shown one, and
 * refreshPageState keeps the tab bar's selected child, the page visibility and the visible hints
 * in step. Tab-bar children are matched to tabs by position, so their order must follow the cases
 * in newPage. Key presses are offered to the current tab's static handler before the default
 * handling.
 */
package com.gardemex.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.gardemex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.gardemex.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.gardemex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.gardemex.shoppingguide.page.index.home.IndexHomeFragment;
import com.gardemex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.gardemex.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 首页：底部七个 Tab（首页、超级分类、咚咚抢、9块9、小编说、收藏、我的），Tab 页面在第一次选中时创建，
 * 只显示当前 Tab 并告知它对用户可见。由推送打开时（intent 的 is_from_push 为 true），首页分类加载后跳到推送的分类。
 */
public class IndexActivity extends BaseActivity {
    public static final String INTENT_IS_FROM_PUSH = "is_from_push";
    /**
     * 是否由推送打开，处理推送跳转后清除。
     */
    public static boolean isFromPush = false;

    private FrameLayout frameIndexContent;
    private LinearLayout linearIndexTabBar;

    /**
     * Indexed by tab number. refreshPageState reads tab-bar child i for each of the seven entries,
     * so the bar needs at least seven children.
     */
    private final Fragment[] pages = new Fragment[7];
    /**
     * -1 means no tab has been shown yet, so the first showTab skips hiding a previous page.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        frameIndexContent = (FrameLayout) findViewById(R.id.frame_index_content);
        linearIndexTabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // This is reset from every intent and is false when the extra is absent.
        isFromPush = intent.getBooleanExtra(INTENT_IS_FROM_PUSH, false);
        showTab(0);
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < linearIndexTabBar.getChildCount(); i++) {
            linearIndexTabBar.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives the tab number, so the third child opens tab 2.
        showTab(linearIndexTabBar.indexOfChild(v));
    }

    private Fragment newPage(int tab) {
        switch (tab) {
            case 0:
                return IndexHomeFragment.newInstance("index_home");
            case 1:
                return IndexCategoryPro1Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("index_ddq");
            case 3:
                return IndexNineNewFragment.newInstance("index_nine");
            case 4:
                return IndexEditorSayFragment.newInstance("index_editor");
            case 5:
                return IndexCollectFragment.newInstance("index_collect");
            // Tab 6, and any other index, gives the personal page.
            default:
                return IndexPersonalFragment.newInstance("index_personal");
        }
    }

    /**
     * 切换到第 tab 个页面：上一个页面被告知不可见，当前页面需要时先创建。
     */
    public void showTab(int tab) {
        // Reselecting the shown tab does nothing, so its visible hint is not sent twice.
        if (tab == currentTab) {
            return;
        }
        if (currentTab >= 0) {
            pages[currentTab].setUserVisibleHint(false);
        }
        if (pages[tab] == null) {
            pages[tab] = newPage(tab);
            // A page is added to the content frame once, and later switches only change its
            // visibility.
            getSupportFragmentManager().add(frameIndexContent, pages[tab], "index_tab_" + tab);
        }
        currentTab = tab;
        refreshPageState();
    }

    /**
     * 丢弃当前 Tab 以外已创建的页面，再次选中时重新创建并加载数据。
     */
    public void refreshPageData() {
        // The current tab is kept so the screen does not go blank. The others are removed and
        // nulled, so showTab recreates them with fresh data.
        for (int i = 0; i < pages.length; i++) {
            if (i != currentTab && pages[i] != null) {
                getSupportFragmentManager().remove(pages[i]);
                pages[i] = null;
            }
        }
    }

    /**
     * 按当前 Tab 刷新底部 Tab 的选中状态与页面的显示，并告知当前页面它对用户可见。
     */
    public void refreshPageState() {
        for (int i = 0; i < pages.length; i++) {
            linearIndexTabBar.getChildAt(i).setSelected(i == currentTab);
            // Pages whose view does not exist yet are skipped here.
            if (pages[i] != null && pages[i].getView() != null) {
                pages[i].getView().setVisibility(i == currentTab ? View.VISIBLE : View.GONE);
            }
        }
        // showTab creates this page before calling, so it is not null on that path.
        pages[currentTab].setUserVisibleHint(true);
    }

    /**
     * 按键先交给当前 Tab 的页面处理（返回 true 表示已处理），未处理时按默认处理（返回键关闭页面）。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Tabs 4 and 5 have no handler, so their keys go straight to the default handling. Back on
        // tab 2 goes first to IndexDdqNewFragment.isNotBackKey, and super runs only if that
        // returns false.
        switch (currentTab) {
            case 0:
                handled = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 6:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
    }
}
