/*
 * FrameLayout that puts one TextView over its inflated children to show a status. showStatus sets
 * the text, a retry flag and visibility, and showContent hides the TextView again. Taps reach the
 * retry listener only while the flag is set.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;

/**
 * Wraps a page's content and lays a status panel (loading, empty, error, failed) over it.
 * The panel's retry listener fires on a tap while an error or failure is shown.
 */
public class LoadStatusView extends FrameLayout {

    private final TextView statusText;
    private OnClickListener retryClickListener;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        // The white background hides the content underneath while a status is shown.
        statusText.setBackgroundResource(R.color.color_white);
        statusText.setTextColor(getResources().getColor(R.color.color_text_gray));
        statusText.setVisibility(GONE);
        statusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag acts as a retry flag: it is set only by showError and showFailedStatus.
                // A tap during loading or empty therefore does nothing.
                if (retryClickListener != null && statusText.getTag() != null) {
                    retryClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so it is drawn above them. It is added only through
        // inflation.
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryClickListener = listener;
    }

    public void showLoading() {
        showStatus(R.string.load_status_loading, false);
    }

    public void showEmpty() {
        showStatus(R.string.load_status_empty, false);
    }

    public void showError() {
        showStatus(R.string.load_status_error, true);
    }

    public void showFailedStatus() {
        showStatus(R.string.load_status_failed, true);
    }

    public void showContent() {
        statusText.setVisibility(GONE);
    }

    /**
     * The status shown, as its text, or null while the content shows.
     */
    public CharSequence getStatusText() {
        return statusText.getVisibility() == VISIBLE ? statusText.getText() : null;
    }

    private void showStatus(int textRes, boolean retry) {
        statusText.setText(textRes);
        // null clears any retry flag left by an earlier error.
        statusText.setTag(retry ? Boolean.TRUE : null);
        statusText.setVisibility(VISIBLE);
        // Keeps the status above children that were added after inflation.
        statusText.bringToFront();
    }
}
