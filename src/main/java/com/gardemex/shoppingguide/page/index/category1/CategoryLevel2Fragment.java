/*
 * Builds one right-hand category page from the CategoryLevel2Base given to newInstance. initViews
 * walks its entries once: type 4 fills and shows the title, type 2 loads and shows the banner, and
 * any other type goes into the list behind the icon grid. Title, banner and grid taps all go
 * through jumpOnClick, which forwards the entry's jump type, value and title to the navigator.
 * level2Base must be set before initViews runs, because the loop reads it directly.
 */
package com.gardemex.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.gardemex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.gardemex.shoppingguide.ui.fragment.base.BaseFragment;
import com.gardemex.shoppingguide.ui.widget.MyGridView;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.intent.JumpNavigator;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级分类右侧的一页：标题（item_type 4）、横幅（2）与二级分类图标网格（1），点击按各项的跳转方式跳转。
 */
public class CategoryLevel2Fragment extends BaseFragment {
    private TextView tvTitle;
    private ImageView imgBanner;
    private MyGridView gridSubClass;

    /**
     * Held as a plain field rather than in the arguments Bundle, and set only by newInstance.
     */
    private CategoryLevel2Base level2Base;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base level2Base) {
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.level2Base = level2Base;
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
    }

    @Override
    protected void initViews() {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_category_level2_title);
        imgBanner = (ImageView) rootView.findViewById(R.id.img_category_level2_banner);
        gridSubClass = (MyGridView) rootView.findViewById(R.id.grid_category_level2);
        // Grid source; it is final so the adapter and the click listener below share the same
        // list.
        final List<CategoryLevel2> subClasses = new ArrayList<>();
        for (final CategoryLevel2 item : level2Base.getCategoryLevel2()) {
            // If several entries share type 4 or type 2, each later one overwrites the text, image
            // and listener, so the last one wins.
            if (item.getItem_type() == 4) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(item.getTitle());
                tvTitle.setOnClickListener(jumpOnClick(item));
            } else if (item.getItem_type() == 2) {
                imgBanner.setVisibility(View.VISIBLE);
                PicLoader.load(activity, DensityUtil.dp2px(4), 0, PicLoadCacheMode.ALL, item.getPic(), imgBanner);
                imgBanner.setOnClickListener(jumpOnClick(item));
            } else {
                subClasses.add(item);
            }
        }
        gridSubClass.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return subClasses.size();
            }

            @Override
            public CategoryLevel2 getItem(int position) {
                return subClasses.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given; the icon and name are rebound on
                // every call, overwriting what a reused row showed.
                View view = convertView != null ? convertView : LayoutInflater.from(activity)
                        .inflate(R.layout.item_category_level2, parent, false);
                ImageView icon = (ImageView) view.findViewById(R.id.img_category_level2_icon);
                PicLoader.load(activity, 0, 0, PicLoadCacheMode.ALL, getItem(position).getPic(), icon);
                ((TextView) view.findViewById(R.id.tv_category_level2_name)).setText(getItem(position).getTitle());
                return view;
            }
        });
        gridSubClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a throwaway listener and calls it at once, so grid taps take the same
                // navigation path as the title and banner.
                jumpOnClick(subClasses.get(position)).onClick(view);
            }
        });
    }

    /**
     * Captures the entry when the listener is made; on a click it passes that entry's jump type,
     * value and title to JumpNavigator with the host activity.
     */
    private View.OnClickListener jumpOnClick(final CategoryLevel2 item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpNavigator.jump(activity, item.getJump_type(), item.getJump_value(), item.getTitle());
            }
        };
    }
}
