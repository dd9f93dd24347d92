/*
 * Both values come from the system resources, not from an app context.
 */
package com.syvara.shoppingguide.util.display;

import android.content.res.Resources;

/**
 * Screen density conversions on the device's display metrics.
 */
public class DensityUtil {

    public static int dip2px(double dp) {
        // Adding 0.5 rounds positive results to the nearest pixel. For example, 5 dp at density
        // 2.75 is 13.75, which gives 14.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
