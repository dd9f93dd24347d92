/*
 * Maps a scroll offset linearly to a view's alpha.
 */
package com.syvara.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * Fades a bar in as a page scrolls down: clear at the top, opaque once the page has scrolled
 * FADE_DISTANCE_DP.
 */
public class ScrollAlphaHelper {

    static final int FADE_DISTANCE_DP = 120;

    public static void updateAlpha(Context context, int y, int oldY, View view) {
        // At density 2 the distance is 240 px, so y 60 gives alpha 0.25. y 300 is capped at 1, and
        // a negative y gives 0.
        float distance = FADE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        view.setAlpha(Math.min(1f, Math.max(0, y) / distance));
    }
}
