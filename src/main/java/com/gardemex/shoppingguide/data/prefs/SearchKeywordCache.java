/*
 * Persists one keyword in a private preferences file through static methods. init must run before
 * getSavedKeyword or saveKeyword, because both use the prefs field it sets.
 */
package com.gardemex.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记住上一次从剪切板提示过的关键字，避免重复提示；使用前由搜索页调用 init 传入 Context。
 */
public class SearchKeywordCache {
    private static final String KEY_SAVED_KEYWORD = "saved_keyword";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    /**
     * @return 保存的关键字，没有时为 ""
     */
    public static String getSavedKeyword() {
        return prefs.getString(KEY_SAVED_KEYWORD, "");
    }

    public static void saveKeyword(String keyword) {
        // apply writes in the background, so the method returns before the value reaches disk.
        prefs.edit().putString(KEY_SAVED_KEYWORD, keyword).apply();
    }
}
