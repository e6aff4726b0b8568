/*
 * Wires one search box so that tapping the search icon or pressing the keyboard's search key opens
 * goods search results for the typed text. The icon's click handler builds the search word, and
 * the keyboard path only replays that click. Both inputs therefore share one path into search,
 * which drops empty input.
 */
package com.gardemex.shoppingguide.page.search.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.page.search.AllSearchView;
import com.gardemex.shoppingguide.page.search.GoodsSearchResultActivity;

/**
 * 全网搜：搜索框，按关键字搜索。搜索图标与键盘的搜索键搜索框中的词，搜索框为空时不搜索。
 */
public class AllSearchPresenter implements SearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word gets act 1 and the trimmed text as both name and describe, because
                // search reads only describe.
                Goods_Search_Hot_New searchHot = new Goods_Search_Hot_New();
                searchHot.setAct(1);
                searchHot.setName(view.getEdtSearchKeyword().getText().toString().trim());
                searchHot.setDescribe(searchHot.getName());
                search(searchHot);
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Replaying the icon click makes the keyboard search key build the word the
                    // same way. Returning true consumes the action, while other actions return
                    // false and keep their default handling.
                    view.getLinearRightIconSearchAll().performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 在全部商品中搜索 describe：填入搜索框并打开搜索结果。
     */
    @Override
    public void search(Goods_Search_Hot_New searchHot) {
        String keyword = searchHot.getDescribe();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Writes the word back into the box and moves the cursor after its last character, so a
        // word picked elsewhere shows up as typed.
        view.getEdtSearchKeyword().setText(keyword);
        view.getEdtSearchKeyword().setSelection(keyword.length());
        GoodsSearchResultActivity.open(view.getHostActivity(), keyword);
    }
}
