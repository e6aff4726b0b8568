/*
 * Declares the personal page's actions: user info, jumps by numeric code, sharing and two update
 * checks.
 */
package com.gardemex.shoppingguide.page.index.personal.presenter;

/**
 * 我的：用户信息与版本，各入口跳转、分享与检查更新。
 */
public interface PersonalPresenter {
    void initData();

    void loadData();

    void refreshData();

    void jumpToPage(int code);

    void jumpToTradePage(int code);

    void share();

    void checkOldUpdate();

    void checkProUpdate();
}
