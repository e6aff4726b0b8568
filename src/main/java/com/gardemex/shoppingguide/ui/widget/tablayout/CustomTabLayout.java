/*
 * Builds a scrollable strip of text tabs, one per page of an attached ViewPager, and keeps the tab
 * of the current page styled and scrolled into place. notifyDataSetChanged rebuilds every tab from
 * the pager's adapter. select() records the chosen index, restyles all tabs through updateTabs and
 * scrolls; it is called both after a rebuild and from page-selection callbacks. Tapping a tab asks
 * the pager to change page.
 */
package com.gardemex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;

/** Horizontally scrolling text tabs, one per page of a ViewPager, following its selection. */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The only child of this scroll view. Its children are the tabs in page order, so a child
     * index equals a page index.
     */
    private final LinearLayout strip;
    private ViewPager pager;
    /**
     * Sizes in sp used by updateTabs; these defaults apply until setTextSize is called.
     */
    private float selectedSp = 15, normalSp = 14;
    private int scrollOffset;
    private int selected;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width when the tabs are
        // narrower than the view.
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text size in sp of the selected tab and of the others. */
    public void setTextSize(float selectedSp, float normalSp) {
        this.selectedSp = selectedSp;
        this.normalSp = normalSp;
        // Restyles the tabs already built, without rebuilding them or scrolling.
        updateTabs();
    }

    /** Where the selected tab's left edge goes, in px from this strip's left (may be negative). */
    public void setScrollOffset(int px) {
        // The value is only stored and takes effect at the next select().
        scrollOffset = px;
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != pager) {
            this.pager = pager;
            if (pager != null) {
                pager.addOnPageChangeListener(pageListener);
            }
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Old tabs are dropped first, so a missing adapter leaves the strip empty rather than
        // showing old tabs.
        strip.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The pager cannot be null here, because a null pager gives a null adapter and the method
        // returns above.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        updateTabs();
        // Before the first layout, every tab's left edge is still 0, so the scroll is posted
        // instead of using those positions now.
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

    private void updateTabs() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged only adds TextViews to the strip.
            TextView tab = (TextView) strip.getChildAt(i);
            boolean on = i == selected;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? selectedSp : normalSp);
            tab.setTextColor(getResources().getColor(
                    on ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    private void scrollToSelected() {
        // getChildAt returns null for an index outside the strip, for example when there are no
        // tabs, and then nothing scrolls.
        View tab = strip.getChildAt(selected);
        if (tab != null) {
            // Example: a tab left edge of 300 px with scrollOffset 100 gives a target of 200 px,
            // which places the tab 100 px from the visible left edge.
            smoothScrollTo(tab.getLeft() - scrollOffset, 0); // 超出范围时由 HorizontalScrollView 自行截断
        }
    }
}
