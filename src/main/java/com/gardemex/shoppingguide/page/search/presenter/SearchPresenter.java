/*
 * Contract for a search box presenter: start wires the box's listeners, and search runs a search
 * for a given word.
 */
package com.gardemex.shoppingguide.page.search.presenter;

import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜：搜索框，按关键字搜索。
 */
public interface SearchPresenter {
    void start();

    void search(Goods_Search_Hot_New searchHot);
}
