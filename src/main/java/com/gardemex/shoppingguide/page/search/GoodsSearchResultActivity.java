/*
 * Shows goods matching a keyword. open passes the keyword as an extra, and onInitView reads it
 * into the title and sets up a two-column grid with a fresh adapter. initData signs a goods/list
 * request with that keyword, runs it on an IO thread and hands the result to the adapter on the
 * main thread. A non-zero status or a network error shows the reload layout, and its button calls
 * initData again.
 */
package com.gardemex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1184597.R;
import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.network.ApiClient;
import com.gardemex.shoppingguide.network.ApiResponse;
import com.gardemex.shoppingguide.network.SignUtil;
import com.gardemex.shoppingguide.ui.activity.base.BaseActivity;
import com.gardemex.shoppingguide.ui.adapter.GoodsListAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 搜索结果：标题为 intent 中的关键字 intent_search_keyword，列出标题含该关键字的商品；失败时显示重新加载。
 */
public class GoodsSearchResultActivity extends BaseActivity {
    /**
     * Extra key shared by open and onInitView; starting the screen through open keeps the key
     * consistent.
     */
    public static final String INTENT_SEARCH_KEYWORD = "intent_search_keyword";
    private LinearLayout linearTitleBack;
    private LinearLayout linearErrorReload;
    private GoodsListAdapter adapter;
    private String keyword;

    public static void open(Activity activity, String keyword) {
        Intent intent = new Intent(activity, GoodsSearchResultActivity.class);
        intent.putExtra(INTENT_SEARCH_KEYWORD, keyword);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_result;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Read from the inherited intent field; a missing extra gives a null keyword, which is
        // used unchanged for the title and the request.
        keyword = intent.getStringExtra(INTENT_SEARCH_KEYWORD);
        linearTitleBack = (LinearLayout) findViewById(R.id.linear_title_back);
        linearErrorReload = (LinearLayout) findViewById(R.id.linear_error_reload);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText(keyword);
        RecyclerView recyclerGoods = (RecyclerView) findViewById(R.id.recycler_search_result);
        // Two columns, so results appear in pairs on each row.
        recyclerGoods.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodsListAdapter(this, null);
        recyclerGoods.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        linearTitleBack.setOnClickListener(this);
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back entry finishes; the other registered click, the reload button, retries the
        // request.
        if (v == linearTitleBack) {
            finish();
        } else {
            initData();
        }
    }

    @Override
    protected void initData() {
        // The reload layout is hidden before each request and shown again only if that request
        // fails.
        linearErrorReload.setVisibility(View.GONE);
        // The keyword is the only filter sent to goods/list; no page or sort parameters are added.
        ApiClient.create().getGoodsList(SignUtil.request(this, "goods/list", "keyword", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // On status 0 the list goes to the adapter; otherwise the previous results
                        // stay in the adapter and the reload layout is shown.
                        if (response.getStatus() == 0) {
                            adapter.setData(response.getData());
                        } else {
                            linearErrorReload.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network error is handled like a non-zero status, without logging.
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void initPresenter() {
    }
}
