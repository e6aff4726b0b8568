/*
 * Gives fragments a load-on-show lifecycle driven by the pager's visibility hint instead of the
 * view lifecycle. The hint can arrive before onCreateView has run. That is why loading is left to
 * subclasses, which check isPrepared along with isVisible.
 */
package com.gardemex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载页面基类：创建时实例化 presenter，inflateLayout 生成 rootView 后绑定 ButterKnife 再调用
 * initViews；页面对用户可见时调用 onVisible（首次可见时先调用 onFirstVisible），并由 onVisible 调用
 * lazyLoad，子类在 isVisible 与 isPrepared 都成立时加载数据；不可见时调用 onInvisible。
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity activity;
    // 页面是否对用户可见
    protected boolean isVisible;
    // 子类在 initViews 中准备好视图后置为 true
    protected boolean isPrepared;
    // 视图已创建、尚未销毁
    protected boolean isViewCreated;
    // 本次可见的页面统计已开始，到不可见处理完为止
    protected boolean isPageStarted;
    // 首次可见，第一次 onVisible 结束后为 false
    protected boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateLayout must assign rootView, since both binding and the return value use it.
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this flag is reset here; rootView and isPrepared keep their values.
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag changes before the hook runs, so onVisible and lazyLoad see isVisible as true.
        // isFirstVisible is cleared only after onVisible returns, so the first call still sees it
        // as true.
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
            isFirstVisible = false;
        } else {
            isVisible = false;
            onInvisible();
            // Reset after onInvisible, so that hook can still tell whether a page start was
            // recorded. An invisible hint that comes before any visible one arrives with
            // isPageStarted false.
            isPageStarted = false;
        }
    }

    public void initPresenter() {
    }

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        if (isFirstVisible) {
            onFirstVisible();
        }
        // Called on every visible hint, not just the first, so lazyLoad itself decides whether
        // there is anything left to load.
        lazyLoad();
        isPageStarted = true;
    }

    protected void onFirstVisible() {
    }

    protected void onInvisible() {
    }
}
