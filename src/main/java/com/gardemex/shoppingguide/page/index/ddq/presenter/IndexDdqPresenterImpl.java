/*
 * Loads the list of rounds and turns it into pages. initData shows the loading layout, signs a
 * rounds request, runs it off the main thread and returns to the main thread for the result. A
 * good response goes to showRounds and anything else to showError, whose retry button calls
 * initData again. showRounds builds a pager adapter over the fixed list, moves to the current
 * round and binds the indicator.
 */
package com.gardemex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.gardemex.shoppingguide.model.RushBuyRoundBean;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.index.ddq.IndexDdqFragmentViews;
import com.gardemex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 咚咚抢：加载场次并为每个场次建立列表页。
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqFragmentViews view;

    public IndexDdqPresenterImpl(IndexDdqFragmentViews view) {
        this.view = view;
    }

    /**
     * 显示加载中并请求场次；成功后指示器与翻页按场次建立，停在正在进行的场次，失败显示重新加载。
     */
    @Override
    public void initData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create().getDdqRounds(SignUtil.request(view.getHostActivity(), "ddq/rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        // Status 0 with any non-null list counts as success, even an empty list,
                        // which gives a pager with no pages.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            showRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // Defaults to the first round; the loop keeps the last flagged index, so flags 0, 1, 1
        // select index 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getIs_current() == 1) {
                current = i;
            }
        }
        view.getPager().setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Two-line label: the round value, a newline, then its display text.
                return rounds.get(position).getRound() + "\n" + rounds.get(position).getRound_show();
            }
        });
        // Moves the pager to the current round without animation before the indicator is attached.
        view.getPager().setCurrentItem(current, false);
        view.getIndicator().setViewPager(view.getPager());
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Rebinds the retry click on every failure; each new listener replaces the previous one.
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
