/*
 * Lets a floating frame be dragged inside its parent while its children still get taps. Each
 * gesture starts in down, which records the start point and clears dragging. Once the finger
 * travels past the touch slop, interception takes the gesture from the children, and onTouchEvent
 * moves the frame by each raw-coordinate step, clamped to the parent. A gesture that reaches
 * onTouchEvent without passing the slop counts as a click.
 */
package com.gardemex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame the user can drag within its parent. A touch that moves less than the touch
 * slop is left to the children, so taps on them still work.
 */
public class DragFloatView extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pastSlop(ev)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true from the first move past the slop sends the children ACTION_CANCEL, and
        // the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                // Claims the gesture when no child took the down, so later moves and the release
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pastSlop(ev)) {
                    dragging = true;
                }
                if (dragging) {
                    // lastX does not advance before dragging starts, so the first step covers the
                    // whole slop distance: down at x 100, then a first move past the slop at 112,
                    // moves the frame 12 pixels.
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void down(MotionEvent ev) {
        downX = lastX = ev.getRawX();
        downY = lastY = ev.getRawY();
        dragging = false;
    }

    private boolean pastSlop(MotionEvent ev) {
        // Straight-line distance from the start point; with a slop of 8, moving 6 right and 6 down
        // (about 8.49) starts a drag.
        return Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
    }

    // 移动并限制在父布局内
    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Clamps x to [0, parent width - own width]: in a 1080-wide parent, a 200-wide view at x
        // 950 moved by 50 stops at 880. If the view is wider than its parent, max wins and x
        // becomes 0.
        float x = Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth()));
        float y = Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight()));
        setX(x);
        setY(y);
    }
}
