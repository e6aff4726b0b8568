/*
 * Gives every list item the same bottom gap, converted from dp once in the constructor.
 */
package com.gardemex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardemex.shoppingguide.util.common.DensityUtil;

/**
 * 首页精选列表的间距：每项下方留一个间距。
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        // At density 2, a spaceDp of 8 becomes 16 px, because 16.5 is truncated.
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
