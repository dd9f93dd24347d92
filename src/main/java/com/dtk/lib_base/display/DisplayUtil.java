/*
 * Converts dp to pixels, rounding to the nearest whole pixel.
 */
package com.dtk.lib_base.display;

import android.content.Context;

/**
 * Screen density conversions on a context's display metrics.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds instead of truncating: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
