/*
 * Adapter notifications create and bind holders at once inside the notify call, not at the next
 * layout pass as in the library, so getAdapterPosition and getLayoutPosition always return the
 * same value.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView, without view recycling: the adapter makes and
 * binds one holder per item, every item view is a child, the {@link LayoutManager} measures and
 * places them as a list or grid with the decorations' offsets around each, and the content
 * scrolls along the manager's direction by touch drag or {@link #scrollToPosition(int)}, clamped
 * to its size. There is no fling; smooth scrolls jump.
 */
public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    static final int NO_POSITION = -1;

    /** The holder of each adapter position, in order; child i is holders.get(i).itemView. */
    final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private final Rect decorRect = new Rect();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layout;
    private boolean rebuilding;
    private int scrollState = SCROLL_STATE_IDLE;
    /** How far the content is scrolled, in pixels from its start. */
    int offsetX, offsetY;
    private int contentWidth, contentHeight;
    private int widthMode, heightMode;
    private int pendingPosition = NO_POSITION;
    private float downX, downY, lastX, lastY;

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        layoutChanged();
        dataChanged();
    }

    public Adapter getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager manager) {
        if (layout != null) {
            layout.recyclerView = null;
        }
        layout = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
        layoutChanged();
    }

    public LayoutManager getLayoutManager() { return layout; }

    /** Only an optimisation hint in the real widget; every change here relays out anyway. */
    public void setHasFixedSize(boolean hasFixedSize) { }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** Scrolls so the item starts at the top (or left) edge, as far as the content allows. */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingPosition();
        } else {
            requestLayout();
        }
    }

    public void smoothScrollToPosition(int position) {
        // Listeners hear SETTLING and then IDLE within this one call, with the jump in between; in
        // the library, IDLE comes only after the animated scroll ends.
        setScrollState(SCROLL_STATE_SETTLING);
        scrollToPosition(position);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public int getChildAdapterPosition(View child) {
        int i = indexOfChild(child);
        return i >= 0 && i < holders.size() && holders.get(i).itemView == child
                ? holders.get(i).position : NO_POSITION;
    }

    /** Makes a holder per item (keeping the old one where the view type is the same), binds it. */
    @SuppressWarnings("unchecked")
    void dataChanged() {
        if (rebuilding) {
            return;
        }
        rebuilding = true;
        try {
            int count = adapter == null ? 0 : adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                ViewHolder holder = i < holders.size() ? holders.get(i) : null;
                if (holder == null || holder.viewType != type) {
                    ViewHolder created = adapter.onCreateViewHolder(this, type);
                    created.viewType = type;
                    if (holder == null) {
                        holders.add(created);
                    } else {
                        holder.position = NO_POSITION;
                        holders.set(i, created);
                        removeViewAt(i);
                    }
                    addView(created.itemView, i);
                    holder = created;
                }
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
            }
            while (holders.size() > count) {
                holders.remove(holders.size() - 1).position = NO_POSITION;
                removeViewAt(holders.size());
            }
            state.itemCount = count;
        } finally {
            rebuilding = false;
        }
        requestLayout();
        invalidate();
    }

    void layoutChanged() {
        offsetX = offsetY = 0;
        requestLayout();
    }

    /** Sums the decorations' offsets and the item's margins into the holder's insets. */
    Rect itemInsets(ViewHolder holder) {
        Rect insets = holder.insets;
        insets.setEmpty();
        for (ItemDecoration decoration : decorations) {
            decorRect.setEmpty();
            decoration.getItemOffsets(decorRect, holder.itemView, this, state);
            insets.left += decorRect.left;
            insets.top += decorRect.top;
            insets.right += decorRect.right;
            insets.bottom += decorRect.bottom;
        }
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) lp;
            insets.left += margins.leftMargin;
            insets.top += margins.topMargin;
            insets.right += margins.rightMargin;
            insets.bottom += margins.bottomMargin;
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        widthMode = MeasureSpec.getMode(widthSpec);
        heightMode = MeasureSpec.getMode(heightSpec);
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        layoutItems(MeasureSpec.getSize(widthSpec) - padW, widthMode,
                MeasureSpec.getSize(heightSpec) - padH, heightMode);
        setMeasuredDimension(resolveSize(contentWidth + padW, widthSpec),
                resolveSize(contentHeight + padH, heightSpec));
    }

    private void layoutItems(int width, int wMode, int height, int hMode) {
        int[] size = layout.layoutItems(this,
                MeasureSpec.makeMeasureSpec(Math.max(0, width), wMode),
                MeasureSpec.makeMeasureSpec(Math.max(0, height), hMode));
        contentWidth = size[0];
        contentHeight = size[1];
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        // Items are measured again against the final size across the scroll direction, so
        // match_parent items fill it and wrapped lists keep their measured extent.
        layoutItems(r - l - getPaddingLeft() - getPaddingRight(),
                layout.canScrollHorizontally() ? widthMode : MeasureSpec.EXACTLY,
                b - t - getPaddingTop() - getPaddingBottom(),
                layout.canScrollVertically() ? heightMode : MeasureSpec.EXACTLY);
        offsetX = Math.min(offsetX, maxScroll(false));
        offsetY = Math.min(offsetY, maxScroll(true));
        for (ViewHolder holder : holders) {
            Rect frame = holder.frame;
            int x = getPaddingLeft() + frame.left - offsetX;
            int y = getPaddingTop() + frame.top - offsetY;
            holder.itemView.layout(x, y, x + frame.width(), y + frame.height());
        }
        if (pendingPosition != NO_POSITION) {
            applyPendingPosition();
        }
    }

    private void applyPendingPosition() {
        int position = pendingPosition;
        pendingPosition = NO_POSITION;
        if (position < holders.size()) {
            ViewHolder holder = holders.get(position);
            scrollBy(holder.frame.left - holder.insets.left - offsetX,
                    holder.frame.top - holder.insets.top - offsetY);
        }
    }

    private int maxScroll(boolean vertical) {
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, (vertical ? contentHeight : contentWidth) - viewport);
    }

    /** Scrolls the content along the manager's direction, clamped to its ends. */
    @Override
    public void scrollBy(int x, int y) {
        if (layout == null) {
            return;
        }
        int dx = layout.canScrollHorizontally()
                ? Math.max(0, Math.min(offsetX + x, maxScroll(false))) - offsetX : 0;
        int dy = layout.canScrollVertically()
                ? Math.max(0, Math.min(offsetY + y, maxScroll(true))) - offsetY : 0;
        if (dx == 0 && dy == 0) {
            return;
        }
        offsetX += dx;
        offsetY += dy;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
            getChildAt(i).offsetTopAndBottom(-dy);
        }
        invalidate();
        // onScrolled is called only when the offset really moves; the library also calls it with
        // 0, 0 after a layout that changes the visible range.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return layout != null && layout.canScrollVertically()
                && (direction < 0 ? offsetY > 0 : offsetY < maxScroll(true));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layout != null && layout.canScrollHorizontally()
                && (direction < 0 ? offsetX > 0 : offsetX < maxScroll(false));
    }

    private void setScrollState(int newState) {
        if (newState != scrollState) {
            scrollState = newState;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, newState);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return layout != null && trackTouch(ev, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (layout != null) {
            trackTouch(ev, true);
        }
        return layout != null;
    }

    /** Starts a drag once the finger has moved past the slop along the scroll direction. */
    private boolean trackTouch(MotionEvent ev, boolean scroll) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    boolean past = layout.canScrollVertically() ? Math.abs(y - downY) > touchSlop
                            : Math.abs(x - downX) > touchSlop;
                    if (!past) {
                        break;
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                } else if (scroll) {
                    // The drag goes straight to scrollBy; the library first offers it to
                    // nested-scrolling parents, which never see it here.
                    scrollBy(Math.round(lastX - x), Math.round(lastY - y));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only onDraw is called, before the items; the library also calls each decoration's
        // onDrawOver after the children are drawn, and this stub has no such method.
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
        super.dispatchDraw(canvas);
    }

    /** Item views inflated against the recycler keep their margins, which space them out. */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // A plain MarginLayoutParams is returned, where the library returns its own
        // RecyclerView.LayoutParams subclass, which this stub lacks.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.dataChanged();
            }
        }

        // Every finer notification simply rebinds all items.
        public final void notifyItemChanged(int position) { notifyDataSetChanged(); }

        public final void notifyItemRangeChanged(int start, int count) { notifyDataSetChanged(); }

        public final void notifyItemInserted(int position) { notifyDataSetChanged(); }

        public final void notifyItemRangeInserted(int start, int count) { notifyDataSetChanged(); }

        public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** The item view's bounds in content coordinates; its decoration offsets plus margins. */
        final Rect frame = new Rect();
        final Rect insets = new Rect();
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("a ViewHolder needs an item view");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() { return position; }

        public final int getLayoutPosition() { return position; }

        public final int getItemViewType() { return viewType; }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) { }
    }

    public static class State {
        int itemCount;

        public int getItemCount() { return itemCount; }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public boolean canScrollHorizontally() { return false; }

        public boolean canScrollVertically() { return false; }

        /**
         * Measures every item of the parent within the given inner specs (padding excluded) and
         * sets each holder's frame; returns the content's {width, height}.
         */
        int[] layoutItems(RecyclerView parent, int widthSpec, int heightSpec) {
            return new int[2];
        }
    }
}
