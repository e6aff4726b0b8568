/*
 * Adds a tap-to-clear control to a text field: a 16dp grey circle is set as the right compound
 * drawable while the field has focus and holds text, and removed otherwise. Focus and text changes
 * recompute that state. A touch inside the right padding area while the circle is shown clears the
 * text on release instead of reaching the editor.
 */
package com.gardemex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** EditText with a clear icon on the right, shown while focused and not empty; tapping it clears. */
public class CleanableEditText extends EditText {
    private Drawable clearIcon;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // 16dp converted to pixels and rounded; at density 3 this is 48.5, truncated to 48.
        int size = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFBBBBBB);
        circle.setSize(size, size);
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set here or
        // the icon takes no space.
        circle.setBounds(0, 0, size, size);
        clearIcon = circle;
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        updateClearIcon(); // 父类构造时也会调用，此时 clearIcon 还是 null
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight counts the right padding plus the icon and its gap, so the whole
        // strip from the icon to the right edge responds. Every event inside it is consumed, and
        // the text is cleared only on release.
        if (isIconShown() && event.getX() >= getWidth() - getTotalPaddingRight()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isIconShown() {
        // The icon counts as shown only when this exact instance sits in the right slot, so a
        // different right drawable is not mistaken for it.
        return clearIcon != null && getCompoundDrawables()[2] == clearIcon;
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        // Leaves the drawables alone when the state is unchanged, so typing does not reset them on
        // every keystroke; the left, top and bottom drawables are kept.
        if (show == isIconShown()) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }
}
