/*
 * Exposes the favorites page's widgets to CollectPresenterImpl, which sets listeners, text and
 * visibility on them directly, so the view itself holds no logic. getHostActivity supplies the
 * Context that the presenter uses for the adapter, login checks and signing.
 */
package com.gardemex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页交给 presenter 的视图：列表、编辑状态、失效/全选勾选与数量、删除、错误重试、加载中与未登录布局。
 */
public interface CollectView {
    Activity getHostActivity();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    RecyclerView getRecyclerGoodsList();

    /**
     * The presenter turns off its refreshing state after every list or delete response, whether it
     * succeeded or failed.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    LinearLayout getLinearNotLogin();
}
