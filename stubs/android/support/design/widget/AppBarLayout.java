package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the design library's AppBarLayout: a vertical LinearLayout whose offset is 0 when
 * expanded and minus its height when collapsed. It does not collapse on scroll (there is no
 * nested scrolling) and is not moved on screen; only {@link #setExpanded(boolean, boolean)}
 * changes the offset, and the listeners hear of each change.
 */
public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private boolean expanded = true;
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The listener hears the offset now. */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listener.onOffsetChanged(this, offset);
        }
    }

    /** The change is immediate. */
    public void setExpanded(boolean expanded, boolean animate) {
        // animate is ignored and the offset jumps; the design library animates the change when
        // animate is true.
        this.expanded = expanded;
        updateOffset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateOffset();
    }

    private void updateOffset() {
        int newOffset = expanded ? 0 : -getHeight();
        if (newOffset != offset) {
            offset = newOffset;
            for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
