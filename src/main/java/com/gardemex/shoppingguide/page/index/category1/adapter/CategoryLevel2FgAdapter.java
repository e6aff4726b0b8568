/*
 * Pager adapter that makes one CategoryLevel2Fragment per CategoryLevel2Base, looked up by
 * position in the list it currently holds.
 */
package com.gardemex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.gardemex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.gardemex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 右侧二级分类页面：每个一级分类一页。setData 换数据后所有页面重新创建。
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    /**
     * Swapping the list and notifying makes the pager ask getItemPosition about each live page.
     */
    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place, so after
     * notifyDataSetChanged it tears down and re-instantiates every page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
