/*
 * Wires the eight widget fields of HomeCategoryFragment to views in its inflated layout and clears
 * them again. The fragment's onCreateView calls ButterKnife.bind with its root view, which runs
 * bind here. Its onDestroyView calls ButterKnife.unbind, which runs unbind here. Each field is
 * bound by looking up a view by id in the source and casting it to the field's declared type.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.gardemex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class HomeCategoryFragment$$ViewBinder<T extends com.gardemex.shoppingguide.page.index.home.HomeCategoryFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds views for the specified target.
     *
     * @param finder The view finder.
     * @param target The target onto which the views should be bound.
     * @param source The source to find views from (typically a view).
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The list is the view with id swipe_target, which the SwipeToLoadLayout library treats as
        // the scrolling child it drives. findRequiredView fails with an error naming the field in
        // the description string if the id is absent from the layout, so a layout lacking any of
        // these ids stops binding at that field.
        target.recyclerGoodsList = finder.castView(
                (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target,
                "field 'recyclerGoodsList'");

        // castView fails with the same field description if the view with this id is not a
        // SwipeToLoadLayout, so renaming or retyping a view in the layout has to be mirrored in
        // the fragment's field type.
        target.mSwipeToLoadLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");

        target.orderView = finder.castView(
                (View) finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'"),
                R.id.order_view_today_category,
                "field 'orderView'");

        target.imageErrorReminder = finder.castView(
                (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder,
                "field 'imageErrorReminder'");

        target.tvErrorReminder = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder,
                "field 'tvErrorReminder'");

        target.btnErrorReload = finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload,
                "field 'btnErrorReload'");

        target.linearErrorReload = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload,
                "field 'linearErrorReload'");

        target.linearLoading = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading,
                "field 'linearLoading'");
    }

    /**
     * Unbinds views that were bound to the specified target.
     *
     * @param target The target whose views will be unbound.
     */
    @Override
    public void unbind(T target) {
        // Every bound field is nulled so the fragment keeps no references to the destroyed view
        // tree; a presenter calling a getter such as getRecyclerView after this gets null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
