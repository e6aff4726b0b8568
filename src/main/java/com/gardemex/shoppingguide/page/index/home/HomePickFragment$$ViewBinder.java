package com.gardemex.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1184597.R;

public class HomePickFragment$$ViewBinder<T extends HomePickFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds views for the specified target.
     *
     * @param finder The view finder.
     * @param target The target onto which the views should be bound.
     * @param source The source to find views from (typically a view).
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each required view is looked up by id, and a layout without that id fails here instead
        // of leaving a null field. This page binds no order view and no loading layout.
        target.recyclerNewsArrival = finder.castView(
                (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"),
                R.id.swipe_target,
                "field 'recyclerNewsArrival'");

        target.mSwipeToLoadLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'");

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
    }

    /**
     * Unbinds views that were bound to the specified target.
     *
     * @param target The target whose views will be unbound.
     */
    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so callbacks that run after the view is
        // destroyed must not touch these views.
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
