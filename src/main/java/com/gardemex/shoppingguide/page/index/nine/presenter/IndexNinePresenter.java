package com.gardemex.shoppingguide.page.index.nine.presenter;

/**
 * 9块9：导航、分类 Tab 与列表页，加载（70002 首次）与刷新。
 */
public interface IndexNinePresenter {
    /**
     * requestCode 70002 shows the loading layout; 70001, used by refreshData, does not.
     */
    void loadData(int requestCode);

    void refreshData();
}
