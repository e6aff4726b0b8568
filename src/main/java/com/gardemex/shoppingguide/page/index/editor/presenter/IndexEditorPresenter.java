/*
 * init wires the listeners once; loadData and refresh can then be called again.
 */
package com.gardemex.shoppingguide.page.index.editor.presenter;

/**
 * 小编说：网页、进度条与错误重试，加载与刷新。
 */
public interface IndexEditorPresenter {
    void init();

    void loadData();

    void refresh();
}
