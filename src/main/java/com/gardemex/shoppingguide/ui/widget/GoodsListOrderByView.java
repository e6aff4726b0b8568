/*
 * Draws three equal-width label cells in a row and keeps one current order type, which picks the
 * highlighted cell and is reported to the listener. Clicks go to onCellClick, which computes the
 * new type, ignores repeats, and redraws through refresh before notifying. The two price orders
 * share the third cell and differ only in the arrow after its label.
 */
package com.gardemex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;

/** Goods-list sort bar: 综合 / 销量 / 价格; tapping 价格 again flips ascending and descending. */
public class GoodsListOrderByView extends LinearLayout {
    public static final int ORDER_COMPOSITE = 0;
    public static final int ORDER_SALES = 1;
    public static final int ORDER_PRICE_ASC = 2;
    public static final int ORDER_PRICE_DESC = 3;

    private static final String[] LABELS = {"综合", "销量", "价格"};
    private final TextView[] cells = new TextView[LABELS.length];
    private int orderType = ORDER_COMPOSITE;
    private OnOrderByListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        // Each cell gets width 0 and weight 1, so the three split the row's width evenly.
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(14);
            cell.setPadding(0, pad, 0, pad);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(index);
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOnOrderByListener(OnOrderByListener listener) {
        this.listener = listener;
    }

    private void onCellClick(int index) {
        int type;
        if (index == 2) {
            // Cells 0 and 1 map straight to ORDER_COMPOSITE and ORDER_SALES because their indices
            // equal those values. The price cell goes to ascending unless ascending is current, so
            // from any other order it starts ascending and then alternates.
            type = orderType == ORDER_PRICE_ASC ? ORDER_PRICE_DESC : ORDER_PRICE_ASC;
        } else {
            type = index;
        }
        // Tapping the already chosen composite or sales cell changes nothing and does not notify
        // the listener.
        if (type == orderType) {
            return;
        }
        orderType = type;
        refresh();
        if (listener != null) {
            listener.onOrderBy(type);
        }
    }

    private void refresh() {
        // Both price orders (2 and 3) select cell 2; ORDER_PRICE_DESC, for example, gives selected
        // 2 and the label "价格 ↓".
        int selected = Math.min(orderType, 2);
        for (int i = 0; i < cells.length; i++) {
            boolean on = i == selected;
            String label = LABELS[i];
            if (i == 2 && on) {
                label += orderType == ORDER_PRICE_ASC ? " ↑" : " ↓";
            }
            cells[i].setText(label);
            cells[i].setTextColor(getResources().getColor(
                    on ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    public interface OnOrderByListener {
        void onOrderBy(int orderType);
    }
}
