/*
 * Fills and clears the eight view fields of HomeModuleSuperBrandVH for ButterKnife's ViewBinder
 * contract. bind resolves each id under source in the order the fields are declared, from the
 * outer base layout through the brand background, logo and title texts to the goods list, and
 * casts each view to its field's type. unbind nulls the same eight fields.
 */
package com.gardemex.shoppingguide.page.index.home.adapter.vh.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1184597.R;

public class HomeModuleSuperBrandVH$$ViewBinder<T extends HomeModuleSuperBrandVH>
        implements ButterKnife.ViewBinder<T> {


    /**
     * For every field, findRequiredView fails when the id is missing under source, and castView
     * fails when the view's class does not match the field. The quoted field name appears in that
     * error, and a failure leaves the later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.linear_home_modules_super_brand_base = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.linear_home_modules_super_brand_base,
                        "field 'linear_home_modules_super_brand_base'"),
                R.id.linear_home_modules_super_brand_base,
                "field 'linear_home_modules_super_brand_base'");
        // linear_super_brand_bac and img_super_brand_bac are separate views; the holder paints its
        // loaded background image onto this layout, not onto the image view.
        target.linear_super_brand_bac = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.linear_super_brand_bac,
                        "field 'linear_super_brand_bac'"),
                R.id.linear_super_brand_bac,
                "field 'linear_super_brand_bac'");
        target.img_super_brand_bac = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.img_super_brand_bac,
                        "field 'img_super_brand_bac'"),
                R.id.img_super_brand_bac,
                "field 'img_super_brand_bac'");
        target.img_super_brand_store_icon = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.img_super_brand_store_icon,
                        "field 'img_super_brand_store_icon'"),
                R.id.img_super_brand_store_icon,
                "field 'img_super_brand_store_icon'");
        target.tv_super_brand_title = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.tv_super_brand_title,
                        "field 'tv_super_brand_title'"),
                R.id.tv_super_brand_title,
                "field 'tv_super_brand_title'");
        target.tv_super_brand_subtitle = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.tv_super_brand_subtitle,
                        "field 'tv_super_brand_subtitle'"),
                R.id.tv_super_brand_subtitle,
                "field 'tv_super_brand_subtitle'");
        target.linear_super_brand_goods_rec_base = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.linear_super_brand_goods_rec_base,
                        "field 'linear_super_brand_goods_rec_base'"),
                R.id.linear_super_brand_goods_rec_base,
                "field 'linear_super_brand_goods_rec_base'");
        // The cast must yield a RecyclerView, because the holder later gives this view a layout
        // manager, an item decoration and an adapter.
        target.recycler_super_bran_goods = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.recycler_super_bran_goods,
                        "field 'recycler_super_bran_goods'"),
                R.id.recycler_super_bran_goods,
                "field 'recycler_super_bran_goods'");
    }

    /**
     * Nulling all eight references stops the holder from pointing at its item views; any holder
     * method that uses them afterwards hits a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.linear_home_modules_super_brand_base = null;
        target.linear_super_brand_bac = null;
        target.img_super_brand_bac = null;
        target.img_super_brand_store_icon = null;
        target.tv_super_brand_title = null;
        target.tv_super_brand_subtitle = null;
        target.linear_super_brand_goods_rec_base = null;
        target.recycler_super_bran_goods = null;
    }
}
