/*
 * Watches touches to turn the right drawable into a clear button: lifting a finger over it empties
 * the text, and any other touch behaves as usual.
 */
package com.syvara.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit box whose right drawable is a clear button: a tap on it empties the box.
 */
public class CleanableEditText extends AppCompatEditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the compound drawables is the right one. With none set, every touch goes to
        // the normal handling.
        Drawable clear = getCompoundDrawables()[2];
        // The hit area runs from the drawable's left edge to the view's right edge, and returning
        // true consumes the lift.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
