/*
 * ViewPager subclass that turns vertical drags into paging. It swaps each touch event's x and y
 * before the stock horizontal logic sees the event.
 */
package com.gardemex.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖向翻页的 ViewPager：触摸事件的 x、y 对调后交给 ViewPager，向上拖动到下一页，向下拖动到上一页。
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 一次只显示一页，页间没有间隔可画，间距与其图片不起作用。 */
    public void setPageMargin(int px) {
    }

    public void setPageMarginDrawable(Drawable drawable) {
    }

    /**
     * Mutates the event in place and returns the same object; calling it twice restores the
     * original coordinates.
     */
    private static MotionEvent swapXY(MotionEvent ev) {
        ev.setLocation(ev.getY(), ev.getX());
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back after interception, so child views that later receive this event see their
        // real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
