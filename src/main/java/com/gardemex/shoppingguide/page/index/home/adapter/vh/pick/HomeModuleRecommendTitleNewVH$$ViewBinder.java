/*
 * Fills the four view fields of HomeModuleRecommendTitleNewVH from its item view, and clears them
 * again, through ButterKnife's ViewBinder contract. bind looks up each id under source and casts
 * it to the field's type; unbind sets the same four fields back to null.
 */
package com.gardemex.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1184597.R;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH>
        implements ButterKnife.ViewBinder<T> {


    /**
     * Each field takes two steps: findRequiredView fails when the id is absent under source, and
     * castView fails when the found view is not of the field's type. The quoted string names the
     * field in either error, so a layout missing any of these ids stops the holder from binding.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.linear_home_modules_recommend_title_base = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.linear_home_modules_recommend_title_base,
                        "field 'linear_home_modules_recommend_title_base'"),
                R.id.linear_home_modules_recommend_title_base,
                "field 'linear_home_modules_recommend_title_base'");

        target.tv_home_modules_recommend_title = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.tv_home_modules_recommend_title,
                        "field 'tv_home_modules_recommend_title'"),
                R.id.tv_home_modules_recommend_title,
                "field 'tv_home_modules_recommend_title'");

        target.tv_modules_home_recommend_title_total_hold = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.tv_modules_home_recommend_title_total_hold,
                        "field 'tv_modules_home_recommend_title_total_hold'"),
                R.id.tv_modules_home_recommend_title_total_hold,
                "field 'tv_modules_home_recommend_title_total_hold'");

        target.tv_modules_home_recommend_title_total = finder.castView(
                finder.findRequiredView(
                        source,
                        R.id.tv_modules_home_recommend_title_total,
                        "field 'tv_modules_home_recommend_title_total'"),
                R.id.tv_modules_home_recommend_title_total,
                "field 'tv_modules_home_recommend_title_total'");
    }

    /**
     * Drops every view reference that bind set, so the holder no longer holds its item views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {

        target.linear_home_modules_recommend_title_base = null;
        target.tv_home_modules_recommend_title = null;
        target.tv_modules_home_recommend_title_total_hold = null;
        target.tv_modules_home_recommend_title_total = null;
    }
}
