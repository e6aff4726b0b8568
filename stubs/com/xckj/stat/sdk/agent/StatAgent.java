package com.xckj.stat.sdk.agent;

import android.util.Log;

/**
 * Stand-in for the xckj statistics SDK (not served by any registry here): it only logs each call.
 */
public class StatAgent {
    private static final String TAG = "StatAgent";

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd");
    }
}
