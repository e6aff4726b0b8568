/*
 * Fades a title bar's white background in as the scroll offset t grows.
 */
package com.gardemex.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.gardemex.shoppingguide.util.common.DensityUtil;

/**
 * 随页面滚动改变标题栏：滚动 0 时透明，滚动 150dp 及以上时为不透明的白色。
 */
public class ScrollTitleHelper {
    public static void updateTitleBar(Context context, int t, int oldt, LinearLayout titleBase) {
        int range = DensityUtil.dp2px(150);
        // The math is integer and clamped to 0..255. At density 2 the range is 300 px, so t = 150
        // gives alpha 127, and a negative t gives 0.
        int alpha = Math.max(0, Math.min(255, t * 255 / range));
        titleBase.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
