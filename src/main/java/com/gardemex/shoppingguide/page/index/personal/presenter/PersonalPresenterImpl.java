package com.gardemex.shoppingguide.page.index.personal.presenter;

import com.gardemex.shoppingguide.page.index.personal.PersonalView;

/**
 * 我的：用户信息与版本，各入口跳转、分享与检查更新。
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void jumpToPage(int code) {
    }

    @Override
    public void jumpToTradePage(int code) {
    }

    @Override
    public void share() {
    }

    @Override
    public void checkOldUpdate() {
    }

    @Override
    public void checkProUpdate() {
    }
}
