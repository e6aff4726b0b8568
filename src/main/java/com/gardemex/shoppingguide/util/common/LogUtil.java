/*
 * Sends every message under one fixed tag, so all app output can be filtered by a single name; the
 * aliases differ only in the Log level they use.
 */
package com.gardemex.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志工具：log/d/debug 为调试级别，i 为信息级别，e/error 为错误级别。
 */
public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
