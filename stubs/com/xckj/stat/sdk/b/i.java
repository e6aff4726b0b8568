package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the xckj statistics SDK's entry point under its obfuscated name (not served by any
 * registry here): a(context, eventId, label) records an event. It only logs each call. The
 * SDK's page start and end are called as StatAgent.onPageStart and onPageEnd.
 */
public class i {
    private static final String TAG = "StatAgent";

    public static void a(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }
}
