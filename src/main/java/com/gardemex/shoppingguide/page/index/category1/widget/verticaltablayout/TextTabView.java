/*
 * Checkable tab that stacks a centered title of up to two lines over a thin bar. It restyles
 * itself whenever setChecked runs, and toggle flips the stored flag through that same path.
 */
package com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;

/** A vertical tab showing its title; checked: white background, accent text and a left bar. */
public class TextTabView extends CheckableTabView {
    private final TextView titleView;
    private final View bar;
    /**
     * Kept as its own field so isChecked answers from state rather than from the colors.
     */
    private boolean checked;

    public TextTabView(Context context) {
        super(context);
        // Converts dp to pixels; at density 2.0 the bar is 6 px wide and inset 24 px at the top
        // and bottom.
        float density = getResources().getDisplayMetrics().density;
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        titleView.setMaxLines(2);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new View(context);
        bar.setBackgroundColor(getResources().getColor(R.color.color_goods_detail_name_lab));
        LayoutParams barParams = new LayoutParams((int) (3 * density), LayoutParams.MATCH_PARENT);
        barParams.topMargin = barParams.bottomMargin = (int) (12 * density);
        addView(bar, barParams);
        // Runs after both children exist, because setChecked touches titleView and bar; every new
        // tab starts unchecked.
        setChecked(false);
    }

    /**
     * Calls the one-argument constructor first, so the views exist before the title is set.
     */
    public TextTabView(Context context, CharSequence title) {
        this(context);
        titleView.setText(title);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.WHITE : 0xFFF5F5F5);
        titleView.setTextColor(getResources().getColor(
                checked ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        bar.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
