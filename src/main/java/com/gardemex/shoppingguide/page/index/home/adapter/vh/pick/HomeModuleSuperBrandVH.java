/*
 * Renders a brand showcase module on the home page: outer margins, a background image or color, a
 * store logo, a title and subtitle with gradient or solid text and background colors, and a
 * horizontal list of goods. bind stores the module beans and calls updateInfo. updateInfo lays out
 * and paints the frame, then passes the first data entry to applyTitle, applySubtitle and
 * setGoodsData. Gradient text waits for a layout pass so the text view's width is known. The item
 * decoration is made once per holder and the goods adapter on the first non-empty list, and both
 * are reused when the recycled holder binds new data.
 */
package com.gardemex.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.IntentGoodsDetailBean;
import com.gardemex.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.intent.GoodsDetailNavigator;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;
import com.gardemex.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

public final class HomeModuleSuperBrandVH
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    //基础布局
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;
    //品牌背景
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;
    //店铺头像
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;
    //品牌标题
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    //品牌副标题
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;
    //品牌商品
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;


    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean infoBean;
    /**
     * Module data entries; updateInfo reads only index 0.
     */
    private List<HomePageModulesDataBean> dataList;

    private Context context;
    private Activity activity;
    /**
     * Created on the first non-empty goods list and reused after that; later lists reach it
     * through setData.
     */
    private RecHomePickSuperBrandGoodsAdapter adapter;
    /**
     * Built once in the constructor, with a horizontal type and the value 5, and kept as one
     * instance so setGoodsData can remove it before adding it again. A fresh decoration on each
     * call would stack extra spacing on every rebind.
     */
    private SpaceItemDecoration decoration;
    /**
     * Recreated on each non-empty goods binding in setGoodsData.
     */
    private LinearLayoutManager layoutManager;

    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The application context serves resources, Glide and the logo loader, while the activity
        // goes to the layout manager, the adapter and navigation.
        context = activity.getApplicationContext();
        this.activity = activity;
        /* 推荐商品 */
        decoration = new SpaceItemDecoration(
                context,
                SpaceItemDecoration.TYPE_HORIZONTAL,
                5);
    }

    /**
     * listBean must be non-null; both beans and the data list are stored before updateInfo reads
     * them.
     */
    public void bind(HomePageModulesListBean listBean) {
        this.listBean = listBean;
        infoBean = this.listBean.getModule_info();
        dataList = this.listBean.getModule_data();
        updateInfo();
    }

    private void setGoodsData(List<HomePageModulesDataBean.NormGoodsBean> goodsDataList) {
        // A null or empty list returns without touching the RecyclerView, so goods from an earlier
        // binding stay visible.
        if (goodsDataList != null && goodsDataList.size() > 0) {
            /* 热销商品 */
            //LayoutManager相关
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing first keeps exactly one copy of the shared decoration, however often this
            // runs.
            recycler_super_bran_goods.removeItemDecoration(decoration);
            recycler_super_bran_goods.addItemDecoration(decoration);
            // An existing adapter is already attached to the RecyclerView, so it only receives the
            // new list; setAdapter runs once, when the adapter is built.
            if (adapter != null) {
                LogUtil.d("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                adapter.setData(goodsDataList);
            } else {
                LogUtil.d("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                adapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsDataList);
                adapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        //点击商品跳详情
                        HomePageModulesDataBean.NormGoodsBean normGoodsBean = adapter.getItem(position);
                        // Only items whose overdue value is not 0 open the detail page, with their
                        // id and from-type 20011; clicking an item with 0 does nothing.
                        if (normGoodsBean.getOverdue() != 0) {
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            intentGoodsDetailBean.setId(normGoodsBean.getId());
                            intentGoodsDetailBean.setFromType(20011);
                            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
                        }
                    }
                });
                recycler_super_bran_goods.setAdapter(adapter);
            }
        }
    }

    private void updateInfo() {
        if (infoBean != null) {
            // The cast assumes the base layout sits in a FrameLayout; a different parent would
            // throw ClassCastException.
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            linearParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            linearParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            int marginTop = DensityUtil.dp2px(infoBean.getMargin_top());
            int marginBottom = DensityUtil.dp2px(infoBean.getMargin_bottom());
            int marginLeft = infoBean.getMargin_left();
            int marginRight = infoBean.getMargin_right();
            // Only the top and bottom margins apply, each passed through dp2px, so margin_top 8
            // becomes dp2px(8) pixels; left and right are set to 0.
            linearParams.setMargins(0, marginTop, 0, marginBottom);
            LogUtil.d("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + marginTop);
            LogUtil.d("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + marginBottom);
            linear_home_modules_super_brand_base.setLayoutParams(linearParams);
            //背景图
            String bg_image = infoBean.getBg_image();
            String bg_color = infoBean.getBg_color();
            // The image wins over the color: a non-empty bg_image loads through Glide, and
            // bg_color is then ignored.
            if (TextUtils.isEmpty(bg_image)) {
                // An empty color and an unparseable one both fall back to the white resource.
                // Color.parseColor reads "#FF5500" as the opaque 0xFFFF5500 and throws
                // IllegalArgumentException for text it cannot read.
                if (TextUtils.isEmpty(bg_color)) {
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                } else {
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bg_color));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                // The loaded drawable becomes the background of the layout itself; until it
                // arrives, the layout keeps whatever background it had before.
                Glide.with(context)
                        .load(bg_image)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }
            //店铺头像
            String logo = infoBean.getLogo();
            PicLoader.load(
                    context,
                    DensityUtil.dp2px(4),
                    0,
                    PicLoadCacheMode.ALL,
                    logo,
                    img_super_brand_store_icon
            );
            //品牌数据
            if (dataList != null && dataList.size() > 0) {
                // Only the first data entry is shown; an empty list or a null first entry leaves
                // the title, subtitle and goods as the previous binding set them.
                HomePageModulesDataBean dataBean = dataList.get(0);
                if (dataBean != null) {
                    //标签
                    applyTitle(dataBean, tv_super_brand_title);
                    //副标题
                    applySubtitle(dataBean, tv_super_brand_subtitle);

                    setGoodsData(dataBean.getGoods_list());
                }
            }
        }
    }


    /**
     * 品牌标题
     *
     * @param dataBean
     * @param tv_title
     */
    private void applyTitle(final HomePageModulesDataBean dataBean, final TextView tv_title) {
        // A null title bean changes nothing, so the view keeps its earlier text and colors.
        final HomePageModulesDataBean.TitleBean titleBean = dataBean.getTitle();
        if (titleBean != null) {
            final String text = titleBean.getText();
            tv_title.setText(text);
            // The gradient spans the view's width, which is known only after layout, so the
            // text-color work waits for the next global layout pass.
            tv_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // Removes itself first, so the callback runs once per binding instead of on
                    // every later layout pass.
                    tv_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = tv_title.getWidth();
                    int height = tv_title.getHeight();
                    LogUtil.d("HomeModuleCabinet4VH---tvTitle-width-->" + width);
                    //标题数据
                    String color_start = titleBean.getColor_start();
                    // An empty color_start leaves the paint as it was, including any shader from
                    // an earlier binding.
                    if (!TextUtils.isEmpty(color_start)) {
                        try {
                            int startColor = Color.parseColor(color_start);
                            String color_end = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(color_end)) {
                                int endColor = Color.parseColor(color_end);
                                // Runs horizontally from x 0 to the measured width, for example 0
                                // to 300 for a 300-pixel view, and the pattern repeats past that
                                // edge.
                                LinearGradient linearGradient = new LinearGradient(
                                        0,
                                        0,
                                        width,
                                        0,
                                        startColor,
                                        endColor,
                                        Shader.TileMode.REPEAT);
                                TextPaint paint = tv_title.getPaint();
                                paint.setShader(linearGradient);
                                // Setting the text again makes the view redraw with the shader
                                // just placed on its paint.
                                tv_title.setText(text);
                            } else {
                                // Clearing the shader matters on a reused view, where a gradient
                                // from an earlier binding would otherwise override the solid
                                // color.
                                tv_title.getPaint().setShader(null);
                                tv_title.setTextColor(startColor);
                            }
                        } catch (Throwable t) {
                            // A color that fails to parse is logged, and the paint is not changed
                            // from that point on.
                            LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                        }
                    }
                }
            });

            //设置背景
            String bg_start = titleBean.getBg_start();
            // The background follows the same rule as the text: both ends give a left-to-right
            // GradientDrawable, bg_start alone gives a solid color, and an empty bg_start leaves
            // the previous background.
            if (!TextUtils.isEmpty(bg_start)) {
                try {
                    int startColor = Color.parseColor(bg_start);
                    String bg_end = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(bg_end)) {
                        int endColor = Color.parseColor(bg_end);
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{startColor, endColor});
                        tv_title.setBackgroundDrawable(gradientDrawable);
                    } else {
                        tv_title.setBackgroundColor(startColor);
                    }
                } catch (Throwable t) {
                    LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                }
            }
        }
    }

    /**
     * 品牌副标题
     *
     * @param dataBean
     * @param tv_subtiltle
     */
    private void applySubtitle(final HomePageModulesDataBean dataBean,
                               final TextView tv_subtiltle) {
        final HomePageModulesDataBean.SubtitleBean subtitleBean = dataBean.getSubtitle();
        // A show_count_down of 1 hides the subtitle outright; a null subtitle bean or empty text
        // hides it too.
        int showCountDown = dataBean.getShow_count_down();
        //副标题显示
        if (showCountDown != 1) {
            //副标题数据
            if (subtitleBean != null) {
                final String text = subtitleBean.getText();
                if (TextUtils.isEmpty(text)) {
                    // Hiding on empty text also skips the color and background steps below.
                    tv_subtiltle.setVisibility(View.GONE);
                } else {
                    tv_subtiltle.setVisibility(View.VISIBLE);
                    tv_subtiltle.setText(text);
                    // Uses the same deferred gradient as the title: wait for layout, remove the
                    // listener, then build the shader from the measured width or fall back to a
                    // solid color.
                    tv_subtiltle.getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @SuppressWarnings("deprecation")
                                        @Override
                                        public void onGlobalLayout() {
                                            tv_subtiltle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            int width = tv_subtiltle.getWidth();
                                            int height = tv_subtiltle.getHeight();
                                            LogUtil.d("HomeModuleCabinet4VH---tvSubTitle-width-->" + width);
                                            //标题数据
                                            String color_start = subtitleBean.getColor_start();
                                            if (!TextUtils.isEmpty(color_start)) {
                                                try {
                                                    int startColor = Color.parseColor(color_start);
                                                    String color_end = subtitleBean.getColor_end();
                                                    if (!TextUtils.isEmpty(color_end)) {
                                                        int endColor = Color.parseColor(color_end);
                                                        LinearGradient linearGradient = new LinearGradient(
                                                                0,
                                                                0,
                                                                width,
                                                                0,
                                                                startColor,
                                                                endColor,
                                                                Shader.TileMode.REPEAT);
                                                        TextPaint paint = tv_subtiltle.getPaint();
                                                        paint.setShader(linearGradient);
                                                        // Resetting the text redraws the view with its new
                                                        // shader.
                                                        tv_subtiltle.setText(text);
                                                    } else {
                                                        tv_subtiltle.getPaint().setShader(null);
                                                        tv_subtiltle.setTextColor(startColor);
                                                    }

                                                } catch (Throwable t) {
                                                    LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                                                }
                                            }
                                        }
                                    });

                    //设置背景
                    String bg_start = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(bg_start)) {
                        try {
                            int startColor = Color.parseColor(bg_start);
                            String bg_end = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(bg_end)) {
                                int endColor = Color.parseColor(bg_end);
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{startColor, endColor});
                                tv_subtiltle.setBackgroundDrawable(gradientDrawable);
                            } else {
                                tv_subtiltle.setBackgroundColor(startColor);
                            }
                        } catch (Throwable t) {
                            LogUtil.e("HomeModuleCabinet4VH---Exception--->" + t.getMessage());
                        }
                    } else {
                        // Unlike the title, an empty bg_start clears the subtitle background to
                        // transparent instead of keeping the old one.
                        tv_subtiltle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                tv_subtiltle.setVisibility(View.GONE);
            }
        } else {
            //倒计时
            tv_subtiltle.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {

    }
}
