/*
 * Drives the favorites page through CollectView. init builds a two-column grid and wires the edit,
 * select, delete and retry clicks, and loadData checks login and fetches favorite/list. Both the
 * list call and the delete call feed the shared request handler, which replaces goodsList, clears
 * the selection and redraws the counts and boxes. goodsList and selectedIds are shared state,
 * changed by click handlers and by responses observed on the main thread. init must come first,
 * because it sets activity and adapter.
 */
package com.gardemex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.page.favorite.CollectView;
import com.gardemex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.gardemex.shoppingguide.util.common.LogUtil;
import com.gardemex.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏：列表、编辑与删除，加载（70002 首次，70001 刷新）。
 * 未登录时显示未登录布局；编辑状态下可选中失效宝贝或全部宝贝（括号内为各自数量），删除选中的收藏。
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private Activity activity;
    private GoodsListAdapter adapter;
    /**
     * Each response replaces this list rather than changing it, so the new list reaches the
     * adapter through setData.
     */
    private List<NormGoodsBean> goodsList = new ArrayList<>();
    // 选中的商品 id
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private boolean isManage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        activity = view.getHostActivity();
        adapter = new GoodsListAdapter(activity, goodsList);
        view.getRecyclerGoodsList().setLayoutManager(new GridLayoutManager(activity, 2));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering or leaving edit mode empties the selection, so choices never carry over
                // between edit sessions.
                isManage = !isManage;
                view.getTvCollectManage().setText(isManage ? "完成" : "编辑");
                int visibility = isManage ? View.VISIBLE : View.GONE;
                view.getLinearInvalidBase().setVisibility(visibility);
                view.getLinearAllBase().setVisibility(visibility);
                view.getLinearCollectDelete().setVisibility(visibility);
                selectedIds.clear();
                showSelectState();
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's state after the click decides the action. Checked selects every
                // invalid item and unchecked deselects them, while selections of valid items stay
                // as they are.
                boolean checked = view.getCheckboxCollectInvalid().isChecked();
                for (NormGoodsBean goods : goodsList) {
                    if (goods.getOverdue() == 0) {
                        select(goods, checked);
                    }
                }
                showSelectState();
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked adds every id and unchecked removes them all. showSelectState then
                // derives both boxes again, so selecting all also ticks the invalid box when at
                // least one invalid item exists.
                boolean checked = view.getCheckboxCollectAll().isChecked();
                for (NormGoodsBean goods : goodsList) {
                    select(goods, checked);
                }
                showSelectState();
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection sends nothing. The ids are joined in the order they were
                // picked, because selectedIds is a LinkedHashSet: picking 12 then 7 sends "12,7".
                if (!selectedIds.isEmpty()) {
                    request(ApiClient.create().deleteCollect(SignUtil.request(activity, "favorite/delete",
                            "user", LoginUtil.getUserName(activity), "ids", TextUtils.join(",", selectedIds))));
                }
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the first-load code, so the loading layout shows again.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        // When logged out, the not-login layout shows and nothing is requested, and any list
        // already shown stays on screen.
        if (!LoginUtil.isLogin(activity)) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only 70002 shows the loading layout. A refresh with 70001 relies on the swipe layout's
        // own indicator, which the request handler stops.
        if (requestCode == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        request(ApiClient.create().getCollectList(SignUtil.request(activity, "favorite/list",
                "user", LoginUtil.getUserName(activity))));
    }

    /**
     * 收藏列表与删除都返回用户当前的收藏，显示它；失败时显示错误布局。
     */
    private void request(Observable<ApiResponse<List<NormGoodsBean>>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // A non-zero status shows the same error layout as a network failure, and
                        // the old list stays.
                        if (response.getStatus() != 0) {
                            showErrorView();
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        goodsList = response.getData();
                        // The selection is cleared because the new list may no longer hold the
                        // selected ids, as when a delete returns the remaining favorites.
                        selectedIds.clear();
                        adapter.setData(goodsList);
                        showSelectState();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("CollectPresenterImpl_call---HTTP_ERROR->" + throwable.toString());
                        showErrorView();
                    }
                });
    }

    /**
     * Both loading indicators are ended before the retry layout shows, so a failed refresh does
     * not keep spinning.
     */
    private void showErrorView() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    /**
     * Adding an id that is already present, or removing one that is absent, changes nothing, so
     * the invalid and all boxes can overlap without double counting.
     */
    private void select(NormGoodsBean goods, boolean checked) {
        if (checked) {
            selectedIds.add(goods.getId());
        } else {
            selectedIds.remove(goods.getId());
        }
    }

    /**
     * 失效与全选的数量，以及勾选状态：该类宝贝全部选中时勾选。
     */
    private void showSelectState() {
        // The counts are recomputed from goodsList on every call. For example, 5 items with 2
        // having overdue 0, both of them selected, shows 2 and 5, ticks the invalid box and leaves
        // the all box clear.
        int invalid = 0;
        int invalidSelected = 0;
        for (NormGoodsBean goods : goodsList) {
            if (goods.getOverdue() == 0) {
                invalid++;
                if (selectedIds.contains(goods.getId())) {
                    invalidSelected++;
                }
            }
        }
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        view.getTvCollectAllNum().setText(String.valueOf(goodsList.size()));
        // invalid > 0 keeps the box clear when there are no invalid items, since 0 == 0 would
        // otherwise tick it.
        view.getCheckboxCollectInvalid().setChecked(invalid > 0 && invalidSelected == invalid);
        // Comparing sizes works because select only receives items from the current list, and the
        // set is cleared whenever goodsList is replaced.
        view.getCheckboxCollectAll().setChecked(!goodsList.isEmpty() && selectedIds.size() == goodsList.size());
    }
}
