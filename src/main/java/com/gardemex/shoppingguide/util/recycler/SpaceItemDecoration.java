/*
 * Sets item gaps by list layout type: a two-column grid, a horizontal row, or a vertical list for
 * any other type.
 */
package com.gardemex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardemex.shoppingguide.util.common.DensityUtil;

/**
 * 列表项间距，按列表类型：10005 两列商品网格，10021 横向商品列表，其余（如 10014、10018）为纵向列表。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_GRID_2 = 10005;
    public static final int TYPE_HORIZONTAL = 10021;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets depend on the adapter position, so a grid item's column is taken from whether
        // its position is even or odd.
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_GRID_2) {
            // 左列右侧、右列左侧各留一半，使两列之间为一个间距
            outRect.left = position % 2 == 0 ? space : space / 2;
            // Each grid item also gets the full gap below it. With space 20 px, position 4 gets
            // left 20, right 10 and bottom 20.
            outRect.right = position % 2 == 0 ? space / 2 : space;
            outRect.bottom = space;
        } else if (type == TYPE_HORIZONTAL) {
            // Only the first item gets a left gap. After that, each item's right gap separates it
            // from the next item and closes the row at the end.
            outRect.left = position == 0 ? space : 0;
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
