package com.gardemex.shoppingguide.page.rank.presenter;

/**
 * 榜单：分类 Tab 与列表页。
 */
public interface SnapUpNewPresenterApi {
    /**
     * Requests the rank classes and builds one tab and one page per class.
     */
    void init();
}
