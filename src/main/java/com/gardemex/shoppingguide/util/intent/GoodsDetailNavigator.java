/*
 * Starts the goods detail screen with the given bean attached as an intent extra.
 */
package com.gardemex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.gardemex.shoppingguide.model.IntentGoodsDetailBean;
import com.gardemex.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * 打开商品详情页。
 */
public class GoodsDetailNavigator {
    /**
     * The key under which the bean is attached; the receiving screen must read it with the same
     * key.
     */
    public static final String INTENT_GOODS_DETAIL = "intent_goods_detail";

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(INTENT_GOODS_DETAIL, bean);
        activity.startActivity(intent);
    }
}
