/*
 * Binds a list of goods into item views that show a picture, a title and a price prefixed with
 * "¥", all inflated from one layout. setData swaps in a new list and redraws every row. A tap on a
 * row goes to the optional OnItemClickListener with the row's current adapter position. getItem
 * reads straight from the list, so its position must be in range.
 */
package com.gardemex.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.gardemex.shoppingguide.util.common.DensityUtil;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

import java.util.List;

/**
 * 首页超级品牌模块的横向商品列表：图片、标题与价格，点击回调 OnItemClickListener。
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsViewHolder> {
    private final Activity activity;
    /**
     * May be null: getItemCount then reports 0, but getItem and onBindViewHolder would throw.
     */
    private List<HomePageModulesDataBean.NormGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    /**
     * Keeps the caller's list reference rather than a copy. notifyDataSetChanged then rebinds
     * every visible row, because no finer change is known.
     */
    public void setData(List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Positions follow the list as given to the constructor or setData, so a position passed to
     * the click listener maps back to its goods here.
     */
    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_rec_home_pick_super_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        HomePageModulesDataBean.NormGoodsBean goods = goodsList.get(position);
        holder.tvTitle.setText(goods.getTitle());
        holder.tvPrice.setText("¥" + goods.getPrice());
        // The image is loaded with 4dp converted to pixels through DensityUtil and cache mode ALL,
        // into the holder's recycled ImageView.
        PicLoader.load(activity, DensityUtil.dp2px(4), 0, PicLoadCacheMode.ALL, goods.getImage(), holder.imgPic);
        // A new listener is set on every bind. It reads holder.getAdapterPosition() at click time,
        // not the bound position, so the position is still right after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;
        final TextView tvTitle;
        final TextView tvPrice;

        GoodsViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
