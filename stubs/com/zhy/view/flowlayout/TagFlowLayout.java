package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for hongyangAndroid's TagFlowLayout: a {@link FlowLayout} showing one tag view per
 * item of its {@link TagAdapter}; tapping a tag tells the {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener tagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter newAdapter) {
        if (adapter != null && adapter.owner == this) {
            adapter.owner = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.owner = this;
        }
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    void rebuild() {
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final View tag = adapter.createView(this, i);
            final int position = i;
            // Tags are added unwrapped, and a tap only calls the listener; the library's
            // TagFlowLayout also wraps each tag and tracks which tags are selected.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
