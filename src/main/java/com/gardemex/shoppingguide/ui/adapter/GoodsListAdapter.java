/*
 * Binds a list of goods to item_goods_list rows, filling the title, price, coupon, sales and
 * image, and optionally a rank number. setData replaces the list as a whole and redraws every row,
 * while the rank flag is read each time a row is bound.
 */
package com.gardemex.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

import java.util.List;

/**
 * 商品列表：图片、标题、券后价、券额与销量；setShowRank 后图片上显示名次（榜单）。
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    private final Activity activity;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<NormGoodsBean> goodsList;
    private boolean showRank;

    public GoodsListAdapter(Activity activity, List<NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    /**
     * Keeps the given list reference as is, then redraws every row.
     */
    public void setData(List<NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Triggers no redraw, so the flag affects rows bound after the call; rows already on screen
     * keep their rank visibility until they are rebound.
     */
    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.tvTitle.setText(goods.getTitle());
        // Price and coupon are shown as the bean returns them; a price of 9.9 and a coupon of 5
        // show as "¥9.9" and "券 5元".
        holder.tvPrice.setText("¥" + goods.getPrice());
        holder.tvCoupon.setText("券 " + goods.getCoupon_value() + "元");
        holder.tvSales.setText("已售 " + goods.getSell_num());
        // The rank text is set on every row, and only its visibility depends on showRank. The rank
        // is position + 1, so the first row shows "1".
        holder.tvRank.setVisibility(showRank ? View.VISIBLE : View.GONE);
        holder.tvRank.setText(String.valueOf(position + 1));
        PicLoader.load(activity, DensityUtil.dp2px(4), 0, PicLoadCacheMode.ALL, goods.getImage(), holder.imgPic);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Holds the six views found once per inflated row, so binding does not search the view tree
     * again.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;
        final TextView tvTitle;
        final TextView tvPrice;
        final TextView tvCoupon;
        final TextView tvSales;
        final TextView tvRank;

        GoodsViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            tvSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            tvRank = (TextView) itemView.findViewById(R.id.tv_goods_rank);
        }
    }
}
