// Stand-in for the SwipeToLoadLayout library (not served): a pull-to-refresh container around the
// child with id swipe_target. Pulling that child down from its top past a threshold, or
// setRefreshing(true), starts a refresh and calls the OnRefreshListener.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private final float threshold;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** This stand-in has no pull-up to load more: it is always off, and callers only turn it off. */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh && !refreshing && refreshEnabled) {
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (!refresh) {
            refreshing = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && ev.getY() - downY > threshold / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && canPull() && ev.getY() - downY > threshold) {
            setRefreshing(true);
        }
        return true;
    }

    private boolean canPull() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return refreshEnabled && !refreshing && (target == null || !target.canScrollVertically(-1));
    }
}
