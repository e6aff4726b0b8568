package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the support library's LinearLayoutManager: the recycler's items follow one
 * another in a column (VERTICAL) or a row (HORIZONTAL) and it scrolls that way; across, each item
 * is measured against the recycler's size. {@link GridLayoutManager} splits that size into spans.
 * reverseLayout is accepted but not supported: items always start at the top or left.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation " + orientation);
        }
        if (orientation != this.orientation) {
            this.orientation = orientation;
            if (recyclerView != null) {
                recyclerView.layoutChanged();
            }
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false);
    }

    /** The lowest (or highest) position whose decorated item shows in the scrolled viewport. */
    private int findVisible(boolean first) {
        RecyclerView rv = recyclerView;
        if (rv == null) {
            return RecyclerView.NO_POSITION;
        }
        boolean vertical = orientation == VERTICAL;
        int start = vertical ? rv.offsetY : rv.offsetX;
        int end = start + (vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight());
        int found = RecyclerView.NO_POSITION;
        for (RecyclerView.ViewHolder holder : rv.holders) {
            Rect f = holder.frame;
            Rect in = holder.insets;
            int itemStart = vertical ? f.top - in.top : f.left - in.left;
            int itemEnd = vertical ? f.bottom + in.bottom : f.right + in.right;
            if (itemStart < end && itemEnd > start) {
                found = holder.position;
                if (first) {
                    break;
                }
            }
        }
        return found;
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    /** Where cell {@code column} starts when {@code size} is shared by {@code spans} cells. */
    private static int edge(int size, int column, int spans) {
        return size * column / spans;
    }

    @Override
    int[] layoutItems(RecyclerView parent, int widthSpec, int heightSpec) {
        boolean vertical = orientation == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossSize = MeasureSpec.getSize(crossSpec);
        int spans = Math.max(1, spanCount());
        List<RecyclerView.ViewHolder> holders = parent.holders;
        int n = holders.size();
        int[] columns = new int[n];
        int column = 0;
        int maxCell = 0;
        // Measure each item in its cell (span cells wide) and find the widest cell needed.
        for (int i = 0; i < n; i++) {
            RecyclerView.ViewHolder holder = holders.get(i);
            // A span size above the span count is cut down here; the support GridLayoutManager
            // throws IllegalArgumentException for it.
            int span = Math.max(1, Math.min(spans, spanSize(i)));
            if (column + span > spans) {
                column = 0;
            }
            columns[i] = column;
            Rect in = parent.itemInsets(holder);
            int inCross = vertical ? in.left + in.right : in.top + in.bottom;
            int inMain = vertical ? in.top + in.bottom : in.left + in.right;
            View view = holder.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int cellSpec = crossMode == MeasureSpec.UNSPECIFIED ? crossSpec
                    : MeasureSpec.makeMeasureSpec(edge(crossSize, column + span, spans)
                            - edge(crossSize, column, spans), crossMode);
            int childCross = ViewGroup.getChildMeasureSpec(cellSpec, inCross,
                    vertical ? lp.width : lp.height);
            int childMain = mainChildSpec(mainSpec, inMain, vertical ? lp.height : lp.width);
            view.measure(vertical ? childCross : childMain, vertical ? childMain : childCross);
            int extent = inCross + (vertical ? view.getMeasuredWidth() : view.getMeasuredHeight());
            maxCell = Math.max(maxCell, (extent + span - 1) / span);
            column += span;
        }
        int cross = crossMode == MeasureSpec.EXACTLY ? crossSize : maxCell * spans;
        if (crossMode == MeasureSpec.AT_MOST) {
            cross = Math.min(cross, crossSize);
        }
        // Place the lines one after another; a line is as long as its longest decorated item.
        int main = 0;
        for (int start = 0; start < n; ) {
            int end = start + 1;
            while (end < n && columns[end] != 0) {
                end++;
            }
            int lineExtent = 0;
            for (int i = start; i < end; i++) {
                RecyclerView.ViewHolder holder = holders.get(i);
                Rect in = holder.insets;
                int w = holder.itemView.getMeasuredWidth();
                int h = holder.itemView.getMeasuredHeight();
                int cell = edge(cross, columns[i], spans);
                int x = (vertical ? cell : main) + in.left;
                int y = (vertical ? main : cell) + in.top;
                holder.frame.set(x, y, x + w, y + h);
                lineExtent = Math.max(lineExtent,
                        vertical ? h + in.top + in.bottom : w + in.left + in.right);
            }
            main += lineExtent;
            start = end;
        }
        return vertical ? new int[] {cross, main} : new int[] {main, cross};
    }

    /**
     * Along the scroll direction an item wraps its content, except that match_parent takes the
     * recycler's size when that is known and an exact size is kept.
     */
    private static int mainChildSpec(int parentSpec, int inset, int childSize) {
        if (childSize >= 0) {
            return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        }
        int mode = MeasureSpec.getMode(parentSpec);
        if (childSize == ViewGroup.LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            int size = Math.max(0, MeasureSpec.getSize(parentSpec) - inset);
            return MeasureSpec.makeMeasureSpec(size, mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
}
