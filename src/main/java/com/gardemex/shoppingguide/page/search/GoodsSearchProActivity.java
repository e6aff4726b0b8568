/*
 * Hosts the search screen as a two-page pager, with in-site search first and all-network search
 * second. The clipboard keyword reader and the keyword cache are initialised with this activity
 * before the pager adapter is set.
 */
package com.gardemex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.data.prefs.SearchKeywordCache;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.util.helper.ClipboardKeywordReader;

/**
 * 搜索：第一页为站内搜索（DtkSearchFragment，读取 intent 中的 intent_search_data_from 搜索词），
 * 第二页为全网搜（AllSearchFragment）。
 */
public class GoodsSearchProActivity extends BaseActivity {
    private HackyViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        // Both helpers are initialised before the adapter is set, ahead of any page creation.
        ClipboardKeywordReader.init(this);
        SearchKeywordCache.init(this);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the in-site page and any other position is the all-network page;
                // each is created with a fixed source tag.
                return position == 0 ? DtkSearchFragment.newInstance("search_dtk")
                        : AllSearchFragment.newInstance("search_all");
            }

            @Override
            public int getCount() {
                // Fixed at two pages, matching the two branches of getItem.
                return 2;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
    }
}
