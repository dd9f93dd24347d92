/*
 * Logs each tracked page as "page" plus its name at info level.
 */
package com.syvara.shoppingguide.util.stat.track;

import android.content.Context;
import android.util.Log;

/**
 * Page analytics. The analytics service is outside this project: what is reported goes to the log.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    public static void trackPage(Context context, String pageName) {
        Log.i(TAG, "page " + pageName);
    }
}
