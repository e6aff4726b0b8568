/*
 * Turns a jump type code into an intent and starts it from the given activity.
 */
package com.gardemex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.rank.SnapUpNewActivity;
import com.gardemex.shoppingguide.page.search.GoodsSearchProActivity;

/**
 * 按后台给的跳转方式打开页面：JUMP_SEARCH 搜索 jumpValue，JUMP_RANK 打开以 title 为标题的榜单；
 * 其他方式不跳转。
 */
public class JumpNavigator {
    public static final int JUMP_SEARCH = 1;
    public static final int JUMP_RANK = 2;

    public static void jump(Activity activity, int jumpType, String jumpValue, String title) {
        Intent intent;
        if (jumpType == JUMP_SEARCH) {
            // For a search, the value fills both the name and the describe field of a search
            // record, which goes to the search screen as an extra.
            Goods_Search_Hot_New search = new Goods_Search_Hot_New();
            search.setAct(1);
            search.setName(jumpValue);
            search.setDescribe(jumpValue);
            intent = new Intent(activity, GoodsSearchProActivity.class);
            intent.putExtra("intent_search_data_from", search);
        } else if (jumpType == JUMP_RANK) {
            intent = new Intent(activity, SnapUpNewActivity.class);
            // A rank jump passes only the title; jumpValue plays no part here.
            intent.putExtra("intent_title", title);
        } else {
            // Any other code returns before startActivity, so no screen opens.
            return;
        }
        activity.startActivity(intent);
    }
}
