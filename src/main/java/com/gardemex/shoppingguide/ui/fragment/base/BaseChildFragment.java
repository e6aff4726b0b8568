/*
 * Records the activity each child fragment attaches to in a static field shared by all subclasses,
 * so it holds whichever activity attached most recently.
 */
package com.gardemex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * 首页各 Tab 页面的基类；hostActivity 为静态，供页面的静态方法使用。
 */
public abstract class BaseChildFragment extends BaseFragment {
    protected static Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }
}
