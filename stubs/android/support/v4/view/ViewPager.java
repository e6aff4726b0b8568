/*
 * Only the selected page is instantiated and every other child is set GONE, while the library also
 * keeps the neighbouring pages within its offscreen limit laid out; pages are dropped only when
 * the adapter or its data changes, and onPageScrolled and onPageScrollStateChanged are never
 * called.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: pages come from a {@link PagerAdapter} as they
 * are first selected, only the selected page is shown, the adapter is told which page is primary,
 * a horizontal swipe moves one page, and the listeners hear of each newly selected page.
 */
public class ViewPager extends FrameLayout {
    private final SparseArray<Object> items = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int touchSlop;
    private PagerAdapter adapter;
    private OnPageChangeListener pageChangeListener;
    private int currentItem;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            for (int i = 0; i < items.size(); i++) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            items.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Pages change at once, smoothScroll or not. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(item);
            }
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        Object current = null;
        if (currentItem < adapter.getCount()) {
            current = items.get(currentItem);
            if (current == null) {
                current = adapter.instantiateItem(this, currentItem);
                items.put(currentItem, current);
            }
            adapter.setPrimaryItem(this, currentItem, current);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = current != null && adapter.isViewFromObject(child, current);
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            Object object = items.valueAt(i);
            // A new index returned by getItemPosition is ignored here, whereas the library moves
            // the page to that index; only POSITION_NONE and positions past the count drop a page.
            if (position >= count || adapter.getItemPosition(object) == PagerAdapter.POSITION_NONE) {
                items.removeAt(i);
                adapter.destroyItem(this, position, object);
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        populate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Pages turn only on release, by one page, once the swipe passes the slop; the page
            // does not follow the finger and fling speed is not used, unlike the library.
            float dx = ev.getX() - downX;
            if (dx < -touchSlop) {
                setCurrentItem(currentItem + 1, true);
            } else if (dx > touchSlop) {
                setCurrentItem(currentItem - 1, true);
            }
        }
        return adapter != null;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
