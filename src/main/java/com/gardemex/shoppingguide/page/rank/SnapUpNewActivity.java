/*
 * Hosts the list page, with a title bar, back button, custom tab strip and view pager;
 * SnapUpNewPresenter fills the pager and tabs through SnapUpNewView. onCreate looks up the pager
 * and the floating-button views and stores them in static fields. SnapUpListFragment reads them
 * through the static getters, so every fragment sees the views of the most recently created
 * activity. onInitView adds the tab layout, sets the title from the intent, starts the presenter
 * and wires the back button.
 */
package com.gardemex.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.rank.presenter.SnapUpNewPresenter;
import com.gardemex.shoppingguide.page.rank.presenter.SnapUpNewPresenterApi;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.ui.widget.HackyViewPager;
import com.gardemex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.gardemex.shoppingguide.util.PageStatUtil;

/**
 * 榜单页面
 */
public class SnapUpNewActivity extends BaseActivity implements SnapUpNewView {

    private SnapUpNewPresenterApi presenter;
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Static and public, so each new activity's onCreate replaces the value for every reader.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private String title = "Title";
    /**
     * Shared by all instances, and null until some instance runs onCreate.
     */
    private static TextView currentNumText, totalNumText;
    private static LinearLayout floatNumLayout, toTopLayout;
    private static RelativeLayout floatBtnLayout;


    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

        // Inflated without attaching so that tab's layout params apply, then added explicitly.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        // Searches only inside the tab frame, where the view added above now lives.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(15.0F, 15.0F);
        // getStringExtra returns null when the extra is missing, replacing the default "Title".
        title = intent.getStringExtra("intent_title");
        tv_snap_up_new_title.setText(title);

        // Called after tabLayout is assigned, so getTabLayout no longer returns null from here on.
        presenter.init();

        // Clicks reach onClick below, which handles only this id.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Any other id falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate, which must have set the content view for
        // findViewById to find them.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume under the same page name as SnapUpListFragment.onVisible.
        PageStatUtil.trackPage(getApplicationContext(), "榜单");
    }

    @Override
    protected void initData() {
    }


    @Override
    public void initPresenter() {
        presenter = new SnapUpNewPresenter(this);
    }
}
