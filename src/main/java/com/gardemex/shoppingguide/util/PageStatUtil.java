/*
 * Records a page visit only as an info-level log line that carries the page name.
 */
package com.gardemex.shoppingguide.util;

import android.content.Context;

import com.gardemex.shoppingguide.util.common.LogUtil;

/**
 * 页面访问统计：记录一次页面访问。
 */
public class PageStatUtil {
    public static void trackPage(Context context, String pageName) {
        LogUtil.i("PageStat-->" + pageName);
    }
}
