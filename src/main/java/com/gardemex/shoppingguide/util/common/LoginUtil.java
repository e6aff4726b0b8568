/*
 * Treats a stored user name as the whole login state: login writes it, logout removes it, and
 * isLogin checks that a name is present.
 */
package com.gardemex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态：登录用户名保存在 SharedPreferences 中，有用户名即为已登录。
 */
public class LoginUtil {
    private static final String PREFS = "user_login";
    private static final String KEY_USER_NAME = "user_name";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getUserName(context) != null;
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, null);
    }

    public static void login(Context context, String userName) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getUserName call right after this already sees the new name.
        prefs(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().remove(KEY_USER_NAME).apply();
    }
}
