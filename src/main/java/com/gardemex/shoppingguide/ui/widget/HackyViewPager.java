/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown inside it is caught
 * instead of crashing the app.
 */
package com.gardemex.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager that swallows the IllegalArgumentException some touch sequences (multi-touch) throw. */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // When the exception occurs, the event is not intercepted and stays with the children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // When the exception occurs, the pager reports the event as not handled.
            return false;
        }
    }
}
