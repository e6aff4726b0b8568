/*
 * Scrollable column of TextTabView rows built from an adapter. setTabAdapter clears the column,
 * adds one fixed-height row per position and selects the first one. A tap goes through onTabClick,
 * which either reports a reselect or checks the new row and reports the change. selected holds the
 * checked index, or -1 when nothing is checked, and only setTabSelected stores a valid index,
 * scrolling that row into view.
 */
package com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A vertical strip of tabs from a {@link VerticalTabAdapter}. A tap selects a tab and tells the
 * listener; {@link #setTabSelected} selects silently, so a pager can drive it without a loop.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout container;
    private OnTabChangeListener listener;
    /**
     * Row height in pixels: 45 dp at start, which is 90 px at density 2.0.
     */
    private int tabHeight;
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Fills the viewport so the column stretches to the view's height even when there are few
        // tabs.
        setFillViewport(true);
        tabHeight = (int) (45 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Applies to the existing rows and to rows added by later adapter calls.
     */
    public void setTabHeight(int px) {
        tabHeight = px;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).getLayoutParams().height = px;
        }
        container.requestLayout();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
        container.removeAllViews();
        // Reset before the null check, so removing the adapter leaves nothing selected.
        selected = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            Tab tab = adapter.getTab(i);
            // A null Tab gives an empty title instead of failing.
            TextTabView view = new TextTabView(getContext(), tab == null ? "" : tab.getTitle());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With zero tabs this does nothing, because position 0 fails the bounds check.
        setTabSelected(0);
    }

    /** Selects a tab without telling the listener. */
    public void setTabSelected(int position) {
        // Out-of-range positions, including -1, are ignored, and the current selection stays as it
        // was.
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            ((CheckableTabView) container.getChildAt(i)).setChecked(i == position);
        }
        selected = position;
        // Before the first layout the row tops and view height are still zero, so the scroll is
        // posted to run after layout.
        if (isLaidOut()) {
            scrollToSelected();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToSelected();
                }
            });
        }
    }

    private void onTabClick(int position) {
        CheckableTabView tab = (CheckableTabView) container.getChildAt(position);
        // A tap on the checked row only reports a reselect and does not run selection again.
        if (position == selected) {
            if (listener != null) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        setTabSelected(position);
        if (listener != null) {
            listener.onTabSelected(tab, position);
        }
    }

    private void scrollToSelected() {
        View tab = container.getChildAt(selected);
        if (tab == null) {
            return;
        }
        // Scrolls only when the row is partly hidden: with height 300 and scrollY 0, a row
        // spanning 270 to 360 moves scrollY to 60.
        if (tab.getTop() < getScrollY()) {
            smoothScrollTo(0, tab.getTop());
        } else if (tab.getBottom() > getScrollY() + getHeight()) {
            smoothScrollTo(0, tab.getBottom() - getHeight());
        }
    }

    /** A tab's descriptor. */
    public static class Tab {
        private final String title;

        public Tab(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A tab's badge: a count, 0 for none. */
    public static class TabBadge {
        private final int count;

        public TabBadge(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    public interface OnTabChangeListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }
}
