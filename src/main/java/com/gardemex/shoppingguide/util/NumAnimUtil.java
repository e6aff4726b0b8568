/*
 * Counts a TextView up from 0 to the target over the given duration, writing each animated frame
 * value as a price string through formatPrice.
 */
package com.gardemex.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.gardemex.shoppingguide.util.format.PriceFormatUtil;

/**
 * 数字跳动：文字从 0 逐渐增加到目标数字。
 */
public class NumAnimUtil {
    public static void animateNumber(final TextView textView, float target, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated Float unboxes to the double that formatPrice takes, so a frame
                // value such as 12.3456 shows as 12.35.
                textView.setText(PriceFormatUtil.formatPrice((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
