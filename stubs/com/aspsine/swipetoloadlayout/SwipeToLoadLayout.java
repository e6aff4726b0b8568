package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for Aspsine's SwipeToLoadLayout. Its children are found by id name: {@code swipe_target}
 * (the scrolling content, filling the layout), and optionally {@code swipe_refresh_header} (kept
 * just above the target, so hidden until pulled) and {@code swipe_load_more_footer} (just below).
 * Pulling down while the target is at its top (and refresh is enabled) moves the target and header
 * down by half the drag; letting go past 64dp starts refreshing, short of that springs back.
 * Pushing up at the bottom does the same for load-more, which is off by default. There are no
 * animations: the content jumps to its place. A touch listener set from outside sees every event
 * before the layout handles it.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private final int touchSlop;
    private final int threshold;
    private View target, header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnTouchListener touchListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private int dragOffset;
    /** 1 while dragging down to refresh, -1 while dragging up to load more, else 0. */
    private int dragDir;
    private float downX, downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starting (only while refresh is enabled) keeps the header shown and calls onRefresh(). */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing || (refresh && !refreshEnabled)) {
            return;
        }
        refreshing = refresh;
        loadingMore = false;
        moveTo(0);
        if (refresh && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Starting (only while load-more is enabled) keeps the footer shown and calls onLoadMore(). */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore || (loadMore && !loadMoreEnabled)) {
            return;
        }
        loadingMore = loadMore;
        refreshing = false;
        moveTo(0);
        if (loadMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null && isEnabled() && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfNeeded(ev);
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (dragDir != 0) {
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    moveTo(dragDir > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                break;
            case MotionEvent.ACTION_UP:
                int dir = dragDir;
                dragDir = 0;
                if (dir > 0 && dragOffset >= threshold) {
                    setRefreshing(true);
                } else if (dir < 0 && -dragOffset >= threshold) {
                    setLoadingMore(true);
                }
                // fall through: whatever happened, the drag offset springs back
            case MotionEvent.ACTION_CANCEL:
                dragDir = 0;
                moveTo(0);
                break;
            default:
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        if (target == null) {
            findChildren();
        }
        downX = ev.getX();
        downY = ev.getY();
        dragDir = 0;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dragDir != 0 || target == null || refreshing || loadingMore
                || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return;
        }
        if (dy > 0 && refreshEnabled && !target.canScrollVertically(-1)) {
            dragDir = 1;
        } else if (dy < 0 && loadMoreEnabled && !target.canScrollVertically(1)) {
            dragDir = -1;
        }
        if (dragDir != 0 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Moves only relocate the views and call no header or footer method, unlike the library, which
     * reports each move, release and completion to a header or footer implementing SwipeTrigger.
     */
    private void moveTo(int offset) {
        dragOffset = offset;
        layoutChildren();
        invalidate();
    }

    /** Where the target sits: held under the header/footer while busy, else where it is dragged. */
    private int offset() {
        return refreshing ? hold(header) : loadingMore ? -hold(footer) : dragOffset;
    }

    private int hold(View v) {
        return v != null && v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : threshold;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        target = header = footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = null;
            try {
                name = child.getId() == NO_ID ? null : getResources().getResourceEntryName(child.getId());
            } catch (Resources.NotFoundException e) { // an id made in code has no name
            }
            if ("swipe_target".equals(name)) {
                target = child;
            } else if ("swipe_refresh_header".equals(name)) {
                header = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                footer = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        int width = resolveSize((target == null ? 0 : target.getMeasuredWidth()) + padX, widthMeasureSpec);
        int height = resolveSize((target == null ? 0 : target.getMeasuredHeight()) + padY, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - padX), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - padY), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset();
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }
}
