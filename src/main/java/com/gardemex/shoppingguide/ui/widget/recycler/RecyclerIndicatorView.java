/*
 * Shows one title cell per page of an attached ViewPager in a horizontal list and highlights the
 * cell of the current page. The title count and texts are read from the pager's adapter whenever
 * cells are counted and bound, and the index in selected decides which cell is bold and colored.
 * select() is the one path that changes that index: page-selection callbacks and
 * notifyDataSetChanged both go through it, and it rebinds all cells and scrolls to the chosen one.
 * Tapping a cell asks the pager to switch pages.
 */
package com.gardemex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;

/** A horizontal row of page titles (one cell per page of a ViewPager) that follows its selection. */
public class RecyclerIndicatorView extends RecyclerView {
    private final TitleAdapter titleAdapter = new TitleAdapter();
    private ViewPager pager;
    /**
     * Page index of the highlighted cell, compared with each position while binding.
     */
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

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(titleAdapter);
    }

    public void setViewPager(ViewPager pager) {
        // The listener is added only when a different pager is given, so passing the same pager
        // again does not register it twice. In either case the cells are refreshed.
        if (this.pager != pager) {
            this.pager = pager;
            if (pager != null) {
                pager.addOnPageChangeListener(pageListener);
            }
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the cells from the pager's adapter. */
    public void notifyDataSetChanged() {
        // With no pager the highlight falls back to index 0.
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        titleAdapter.notifyDataSetChanged();
        scrollToPosition(position);
    }

    private PagerAdapter pagerAdapter() {
        return pager == null ? null : pager.getAdapter();
    }

    private class TitleAdapter extends Adapter<TitleHolder> {
        @Override
        public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast truncates rather than rounds: density 1.5 gives 21 px, and density 2.75
            // gives 38 px from 38.5.
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(13);
            cell.setMaxLines(2);
            cell.setPadding(pad, 0, pad, 0);
            cell.setLayoutParams(new MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new TitleHolder(cell);
        }

        @Override
        public void onBindViewHolder(TitleHolder holder, final int position) {
            TextView cell = (TextView) holder.itemView;
            // This needs a pager adapter to be present, which getItemCount also requires before
            // any cell can exist.
            CharSequence title = pagerAdapter().getPageTitle(position);
            boolean on = position == selected;
            cell.getPaint().setFakeBoldText(on);
            cell.setText(title == null ? "" : title);
            cell.setTextColor(getResources().getColor(
                    on ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page actually changes, the pager fires onPageSelected, which calls
                    // select() and moves the highlight.
                    pager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            PagerAdapter adapter = pagerAdapter();
            return adapter == null ? 0 : adapter.getCount();
        }
    }

    private static class TitleHolder extends ViewHolder {
        TitleHolder(View itemView) {
            super(itemView);
        }
    }
}
