/*
 * Shows a home-page title row with a module title and a total figure. The constructor binds the
 * annotated views and keeps the activity and its application context. bind stores the module beans
 * and the total string, then calls updateTitleView before updateTotal. updateTitleView uses the
 * module info for visibility, text, height and margins; setTotalMoney parses the total, writes it
 * formatted into one text view and passes the number to NumAnimUtil for the other.
 */
package com.gardemex.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.gardemex.shoppingguide.util.NumAnimUtil;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.format.PriceFormatUtil;

public final class HomeModuleRecommendTitleNewVH
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    //基础布局
    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    //标题
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    //校准总数
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;

    /**
     * bind replaces this value before setTotalMoney, its only reader, runs.
     */
    private String totalStr = "2048";

    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean infoBean;

    private Context context;
    private Activity activity;

    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
    }

    private void setTotalMoney() {
        LogUtil.d("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalStr);
        //占位
        tv_modules_home_recommend_title_total_hold.setText(totalStr);
        // The raw string set just above stays on screen when this parse throws, because the catch
        // leaves it as is; an empty, null or non-numeric totalStr stops here.
        try {
            float total = Float.parseFloat(totalStr);
            // When parsing succeeds, the formatted price replaces the raw text, and the parsed
            // value goes to NumAnimUtil for the second text view, with 350 as the last argument.
            tv_modules_home_recommend_title_total_hold.setText(PriceFormatUtil.formatPrice(total));
            //数字跳动
            NumAnimUtil.animateNumber(tv_modules_home_recommend_title_total,
                    total,
                    350);
        } catch (Throwable e) {
        }
    }

    private void updateTitleView() {
        // With no module info, the row keeps the visibility, text and layout left by an earlier
        // binding of this recycled holder.
        if (infoBean != null) {
            // Only a title_visible of exactly 1 shows the row; 0 or any other value hides it with
            // GONE, so it takes no space. An empty title keeps the previous text.
            if (infoBean.getTitle_visible() == 1) {
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String title = infoBean.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    tv_home_modules_recommend_title.setText(title);
                }
                // The cast assumes the row's parent is a LinearLayout; any other parent's params
                // would throw ClassCastException here.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                linearParams.height = DensityUtil.dp2px(50);
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int marginTop = DensityUtil.dp2px(infoBean.getMargin_top());
                int marginBottom = DensityUtil.dp2px(infoBean.getMargin_bottom());
                int marginLeft = infoBean.getMargin_left();
                int marginRight = infoBean.getMargin_right();
                // Only the top and bottom margins come from the module info, each converted by
                // dp2px, so margin_top 10 gives dp2px(10) pixels; left and right are always 0.
                linearParams.setMargins(0, marginTop, 0, marginBottom);
                linear_home_modules_recommend_title_base.setLayoutParams(linearParams);
            } else {
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    private void updateTotal() {
        setTotalMoney();
    }

    /**
     * listBean must not be null, since getModule_info is called on it; infoBean is stored before
     * updateTitleView reads it.
     */
    public void bind(HomePageModulesListBean listBean, String totalStr) {
        this.listBean = listBean;
        infoBean = this.listBean.getModule_info();
        this.totalStr = totalStr;
        updateTitleView();
        updateTotal();
    }

    @Override
    public void onClick(View view) {

    }
}
