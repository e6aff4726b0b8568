/*
 * Static helper that forwards to the platform's empty-text check, true for null or zero-length
 * text.
 */
package com.gardemex.shoppingguide.page.index.category.util;

import android.text.TextUtils;

/**
 * 分类文字工具。
 */
public class CategoryTextUtil {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
