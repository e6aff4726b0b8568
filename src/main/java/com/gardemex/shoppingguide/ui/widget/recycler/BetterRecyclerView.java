/*
 * Lets a scrolling list decline drags that run mostly across its own scroll direction, so an
 * enclosing pager or refresh layout can claim them. It remembers where each gesture started and,
 * on every move, compares the total horizontal and vertical travel from that point.
 */
package com.gardemex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 处理嵌套滑动更好的 RecyclerView：主要沿横穿自身滚动方向的拖动不拦截，
 * 留给父布局（如横向翻页的 ViewPager、下拉刷新布局）处理。
 */
public class BetterRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN resets the origin, so each move is measured from the start of the
        // gesture, not from the previous move.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            LayoutManager manager = getLayoutManager();
            // Without a layout manager the list is treated as vertical. Example for a vertical
            // list: a move with dx 30 and dy 10 returns false, while dx 10 and dy 30 goes to the
            // base class.
            boolean horizontal = manager != null && manager.canScrollHorizontally();
            // 横穿滚动方向为主的拖动：不拦截
            if (horizontal ? dy > dx : dx > dy) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
