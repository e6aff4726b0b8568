/*
 * Binds IndexHomeFragment's annotated view fields to views found by id in a source, and clears
 * them again. ButterKnife locates this class from the target class name plus the $$ViewBinder
 * suffix. So bind runs when the fragment calls ButterKnife.bind, and unbind runs when it calls
 * ButterKnife.unbind. Each id and field here must match an @Bind declaration in the fragment.
 * Those fields are package-private so this class, in the same package, can assign them.
 */
package com.gardemex.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.ui.widget.DragFloatView;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment>
         implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes ButterKnife
     * throw with the quoted field description instead of leaving the field null. castView likewise
     * names the field when the found view has the wrong type. The description strings are used
     * only in those messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.linearTitleSearchBac = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_title_search_bac, "field \'linearTitleSearchBac\'"), R.id.linear_title_search_bac, "field \'linearTitleSearchBac\'");
        target.tvTitleSearchDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_keyword, "field \'tvTitleSearchDesc\'"), R.id.tv_search_keyword, "field \'tvTitleSearchDesc\'");
        target.linearTitleFoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_title_foot, "field \'linearTitleFoot\'"), R.id.linear_title_foot, "field \'linearTitleFoot\'");
        target.linearTodayDeploy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_today_deploy, "field \'linearTodayDeploy\'"), R.id.linear_today_deploy, "field \'linearTodayDeploy\'");
        target.tab = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field \'tab\'"), R.id.tab, "field \'tab\'");
        target.linearTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_tab, "field \'linearTab\'"), R.id.linear_tab, "field \'linearTab\'");
        target.linear_tab_pick = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_tab_pick, "field \'linear_tab_pick\'"), R.id.linear_tab_pick, "field \'linear_tab_pick\'");
        target.tv_tab_pick = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_pick, "field \'tv_tab_pick\'"), R.id.tv_tab_pick, "field \'tv_tab_pick\'");
        target.imageErrorReminder = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field \'imageErrorReminder\'"), R.id.image_error_reminder, "field \'imageErrorReminder\'");
        target.tvErrorReminder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field \'tvErrorReminder\'"), R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field \'btnErrorReload\'"), R.id.btn_error_reload, "field \'btnErrorReload\'");
        target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field \'linearErrorReload\'"), R.id.linear_error_reload, "field \'linearErrorReload\'");
        // The floating ad view and its image use ids that differ from their field names. Renaming
        // either side means changing the pair together, both here and in the fragment's @Bind
        // annotation.
        target.dragFloatViewBase = (DragFloatView) finder.castView((View) finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field \'dragFloatViewBase\'"), R.id.drag_float_view_index_ad, "field \'dragFloatViewBase\'");
        target.linearFloatClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_float_close, "field \'linearFloatClose\'"), R.id.linear_float_close, "field \'linearFloatClose\'");
        target.imageFloatContent = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_float_index_ad, "field \'imageFloatContent\'"), R.id.image_float_index_ad, "field \'imageFloatContent\'");
        // No castView here: the field is declared as plain View, so the found view needs no cast.
        target.viewCutLineIndicator = (View) finder.findRequiredView(source, R.id.view_cut_line_indicator, "field \'viewCutLineIndicator\'");
    }

    /**
     * Nulls every bound field so the fragment holds no views of a destroyed layout. The fields are
     * set again only by the next bind.
     */
    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
