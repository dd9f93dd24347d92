/*
 * The caller feeds scroll positions to updateFloatButtonNum, which shows the float button past a
 * threshold and fills the counter. The scroll state goes to setFloatButtonState, which swaps the
 * counter for the to-top button while the list rests.
 */
package com.syvara.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float buttons of a goods list: the counter ("current / total") and the to-top button.
 */
public class FloatButtonUtil {

    /** The home lists show their float buttons once past their first screen of goods. */
    public static final String SHOW_FROM_FIRST_SCREEN = "10";

    /**
     * State 0: the list scrolls and the counter shows; any other state: it rests and the to-top
     * button shows.
     */
    public static void setFloatButtonState(int state, LinearLayout numLayout, LinearLayout toTopLayout) {
        numLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the float buttons once the list is past position showFrom, with the counter at
     * positionCurrent of positionLast; the to-top button scrolls the list back to its start.
     */
    public static void updateFloatButtonNum(int positionCurrent, String showFrom, int positionLast, RelativeLayout floatBtn,
                                            TextView tvCurrent, TextView tvTotal, LinearLayout toTopLayout,
                                            RecyclerView recyclerView) {
        // showFrom is parsed on each call, so it must be a decimal integer or
        // NumberFormatException is thrown. With SHOW_FROM_FIRST_SCREEN, position 10 hides the
        // button and 11 shows it.
        floatBtn.setVisibility(positionCurrent > Integer.parseInt(showFrom) ? View.VISIBLE : View.GONE);
        tvCurrent.setText(String.valueOf(positionCurrent));
        tvTotal.setText(String.valueOf(positionLast));
        // Each call replaces the previous listener, and scrollToPosition jumps without animation.
        toTopLayout.setOnClickListener(v -> recyclerView.scrollToPosition(0));
    }
}
