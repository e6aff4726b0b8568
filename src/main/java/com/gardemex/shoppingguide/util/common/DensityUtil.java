/*
 * Converts dp to px with the system display density, rounding to nearest by adding 0.5 before
 * truncating.
 */
package com.gardemex.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按系统屏幕密度计算。
 */
public class DensityUtil {
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
