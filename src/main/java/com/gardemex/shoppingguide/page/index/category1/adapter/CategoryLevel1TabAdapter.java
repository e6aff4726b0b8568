/*
 * Feeds the vertical tab strip from a list of first-level categories. The count is the list size,
 * and each tab is a new Tab carrying the matching entry's title. Badge, weight and badge count
 * stay fixed at none or zero.
 */
package com.gardemex.shoppingguide.page.index.category1.adapter;

import android.app.Activity;

import com.gardemex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabAdapter;
import com.gardemex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 左侧一级分类 Tab：每个一级分类一个 Tab，标题为分类名，无角标。
 */
public class CategoryLevel1TabAdapter implements VerticalTabAdapter {
    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1TabAdapter(Activity activity, List<CategoryLevel1> categoryLevel1List) {
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public VerticalTabLayout.Tab getTab(int position) {
        // Creates a fresh Tab on every call; VerticalTabLayout asks once per position when the
        // adapter is set.
        return new VerticalTabLayout.Tab(categoryLevel1List.get(position).getTitle());
    }

    @Override
    public VerticalTabLayout.TabBadge getTabBadge(int position) {
        return null;
    }

    @Override
    public int getTabWeight(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public int getBadgeCount(int position) {
        return 0;
    }
}
