package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for hongyangAndroid's TagAdapter: supplies one tag view per item to a
 * {@link TagFlowLayout}, which rebuilds its tags on {@link #notifyDataChanged()}.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    /** The layout showing this adapter, told of data changes. */
    TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        this(datas == null ? null : Arrays.asList(datas));
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (owner != null) {
            owner.rebuild();
        }
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }
}
