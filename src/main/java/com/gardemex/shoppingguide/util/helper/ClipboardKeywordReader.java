/*
 * Returns the text of the first clip item, trimmed, as a search keyword, using an application
 * context that init stores once.
 */
package com.gardemex.shoppingguide.util.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 读取剪切板中的文字作为搜索关键字；使用前由搜索页调用 init 传入 Context。
 */
public class ClipboardKeywordReader {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * @return 剪切板首条文字（去掉首尾空白），没有时返回 null
     */
    public static String readKeyword() {
        // init must have run first, because appContext is used here without a check. Text made
        // only of whitespace comes back as an empty string, not null.
        ClipboardManager clipboard = (ClipboardManager) appContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
