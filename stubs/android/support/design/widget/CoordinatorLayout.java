package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the design library's CoordinatorLayout: a vertical LinearLayout with no behaviors
 * and no nested scrolling. A child other than an {@link AppBarLayout} asking for match_parent
 * height (the scrolling content under the app bar) gets the height left below the others.
 */
public class CoordinatorLayout extends LinearLayout {
    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        LayoutParams lp = (LayoutParams) params;
        if (lp.height == LayoutParams.MATCH_PARENT && !(child instanceof AppBarLayout)) {
            lp.height = 0;
            if (lp.weight == 0) {
                lp.weight = 1;
            }
        }
        super.addView(child, index, params);
    }
}
