package com.gardemex.shoppingguide.page.index.editor.presenter;

import com.gardemex.shoppingguide.page.index.editor.IndexEditorView;

/**
 * 小编说：网页、进度条与错误重试，加载与刷新。
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter {
    private final IndexEditorView view;

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refresh() {
    }
}
