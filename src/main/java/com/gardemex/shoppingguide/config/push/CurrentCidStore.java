/*
 * Holds the home category id that a push asked for in one static field shared app-wide, with "-1"
 * meaning none.
 */
package com.gardemex.shoppingguide.config.push;

/**
 * 推送带来的首页分类 id，"-1" 表示没有。
 */
public class CurrentCidStore {
    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
