/*
 * Builds the rank screen's tabs from the server. init fetches the class list once, installs a
 * pager adapter with one list page per class, and binds the tab strip to the pager. Failures are
 * only logged, and nothing else changes on screen.
 */
package com.gardemex.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.gardemex.shoppingguide.model.db.Today_Classify;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.rank.SnapUpListFragment;
import com.gardemex.shoppingguide.page.rank.SnapUpNewView;
import com.gardemex.shoppingguide.util.common.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 榜单：分类 Tab 与列表页。分类取自后台 rank/class，每个分类一页 SnapUpListFragment，Tab 绑定到翻页。
 */
public class SnapUpNewPresenter implements SnapUpNewPresenterApi {
    private final SnapUpNewView view;

    public SnapUpNewPresenter(SnapUpNewView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The request is signed for rank/class, runs on an IO thread, and its result is applied on
        // the main thread because it touches the pager.
        ApiClient.create().getRankClass(SignUtil.request(view.getBaseActivity(), "rank/class"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // The adapter captures this list, so its order fixes both the tab order
                        // and the cid that each page receives.
                        final List<Today_Classify> classList = response.getData();
                        // Pages are owned by the activity's support fragment manager, one page per
                        // class position.
                        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                // Each page is created with its class cid so that it loads that
                                // category's list.
                                return SnapUpListFragment.newInstance(classList.get(position).getCid());
                            }

                            @Override
                            public int getCount() {
                                return classList.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return classList.get(position).getName();
                            }
                        });
                        // The tab strip is bound after the adapter exists so it can read titles
                        // from getPageTitle.
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("SnapUpNewPresenter_init---HTTP_ERROR->" + throwable.toString());
                    }
                });
    }
}
