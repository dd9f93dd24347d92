/*
 * onInterceptTouchEvent records the press and claims the gesture only after it has moved far
 * enough. onTouchEvent then moves the view by each move's delta through its translation. Both
 * methods share lastX and lastY.
 */
package com.syvara.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A float view the user can drag within its parent; a tap without a drag reaches its children.
 */
public class DragFloatView extends LinearLayout {

    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The distance is summed over both axes from the press, in screen pixels. For example,
            // 10 right plus 7 down is 17, which starts a drag.
            dragging = Math.abs(ev.getRawX() - lastX) + Math.abs(ev.getRawY() - lastY) > 16;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the view itself moves, so its local
            // coordinates would shift under the finger.
            setTranslationX(getTranslationX() + ev.getRawX() - lastX);
            setTranslationY(getTranslationY() + ev.getRawY() - lastY);
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        return true;
    }
}
