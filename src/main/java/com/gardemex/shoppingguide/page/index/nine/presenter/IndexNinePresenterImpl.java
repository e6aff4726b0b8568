/*
 * Drives the 9.9 tab screen. loadData signs a nine/index request, runs it on an IO thread and
 * handles the reply on the main thread. A zero status fills the top navigation grid and rebuilds
 * the category pager; any other status, or a network error, shows the error page. The view
 * supplies every widget, so the presenter keeps no state of its own. Pull-to-refresh reuses
 * loadData with 70001, and the reload button wired by showErrorView restarts it with 70002.
 */
package com.gardemex.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.gardemex.shoppingguide.page.index.nine.IndexNineView;
import com.gardemex.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.gardemex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.intent.JumpNavigator;
import com.gardemex.shoppingguide.util.picload.PicLoader;
import com.gardemex.shoppingguide.util.picload.glide.mode.PicLoadCacheMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 9块9：导航、分类 Tab 与列表页，加载（70002 首次）与刷新。
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {
    /**
     * The only reference the presenter holds; it supplies the widgets, the host activity and the
     * child fragment manager.
     */
    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    /**
     * 请求 nine/index：成功后填充顶部导航，并按分类重建 Tab 与列表页；失败显示错误页，点重新加载再次首次加载。
     * 首次加载（70002）显示加载中，下拉刷新（70001）由刷新头提示。
     */
    @Override
    public void loadData(int requestCode) {
        // Only a first load (70002) shows the full-screen loading layout; a refresh (70001) leaves
        // it hidden and relies on the swipe layout's own spinner.
        if (requestCode == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Any earlier error page is hidden before each attempt, so a retry does not leave it
        // covering the new content.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // SignUtil.request builds the signed parameters for nine/index. subscribeOn moves the call
        // off the main thread, and observeOn brings both callbacks back to it because they change
        // views.
        ApiClient.create().getNineIndex(SignUtil.request(view.getHostActivity(), "nine/index"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NineIndexBean>>() {
                    @Override
                    public void call(ApiResponse<NineIndexBean> response) {
                        // Status 0 counts as success; every other status falls through to the same
                        // error page as a thrown network error.
                        if (response.getStatus() == 0) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            // Both indicators are cleared here, so the same path serves a first
                            // load and a refresh.
                            view.getSwipeLayout().setRefreshing(false);
                            setNavigation(response.getData().getNavigation());
                            setCategories(response.getData().getCategory());
                        } else {
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("IndexNinePresenterImpl_call---HTTP_ERROR->" + throwable.toString());
                        showErrorView();
                    }
                });
    }

    @Override
    public void refreshData() {
        // A refresh is an ordinary load with code 70001, so it skips the loading layout.
        loadData(70001);
    }

    /**
     * Ends both loading indicators and shows the error page. The reload listener is set again on
     * each failure, replacing the previous one, and it always retries as a first load, so the
     * loading layout reappears.
     */
    private void showErrorView() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    /** 顶部导航一行排开：图片与名称，点击按其跳转方式跳转。 */
    private void setNavigation(final List<ResponseCategoryPro.DataBean.SubClassBean> navigation) {
        RecyclerView recycler = view.getNavigationRecycler();
        // The span count equals the number of entries, so all navigation items share a single row;
        // for example, four entries give four equal columns.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), navigation.size()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous ViewHolder is enough because each bind looks up its views by id
                // instead of caching them.
                return new RecyclerView.ViewHolder(LayoutInflater.from(view.getHostActivity())
                        .inflate(R.layout.item_category_level2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The adapter captures this list, so each successful load installs a new adapter
                // over the new list rather than changing the old one.
                final ResponseCategoryPro.DataBean.SubClassBean entry = navigation.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_category_level2_name)).setText(entry.getName());
                PicLoader.load(view.getHostActivity(), 0, 0, PicLoadCacheMode.ALL, entry.getIcon(),
                        (ImageView) holder.itemView.findViewById(R.id.img_category_level2_icon));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The destination comes from the entry's jump type and jump value, and the
                        // entry name is passed along with them.
                        JumpNavigator.jump(view.getHostActivity(), entry.getJump_type(), entry.getJump_value(), entry.getName());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigation.size();
            }
        });
    }

    /** 每个分类一个 Tab 与一页商品列表；刷新时换新的 adapter，各页重新创建并加载。 */
    private void setCategories(final List<ResponseCategoryPro.DataBean> categories) {
        // Pages are owned by the child fragment manager, so they belong to the hosting fragment; a
        // fresh adapter is set on every successful load.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildFragManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is a list fragment created for one category cid, so the page order
                // follows the server's category order.
                return NineGoodsListFragment.newInstance(categories.get(position).getCid());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // The tab strip is bound after the adapter is set so it can read titles from getPageTitle;
        // it is bound again on each load to pick up the new categories.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
