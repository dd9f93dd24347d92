/*
 * Joins the non-empty parts of stat names and event routes with underscores, adding "push" in
 * front for pages opened from a push. All three public methods go through join.
 */
package com.syvara.shoppingguide.util.stat.track.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/**
 * Builds the stat names and event routes of pages, and reports events. The stat service is
 * outside this project: reported events go to the log.
 */
public class PageStatHelper {

    private static final String TAG = "PageStatHelper";
    static final String PUSH_PREFIX = "push";
    static final String SEPARATOR = "_";

    /**
     * The page's stat name: where it was opened from, then its own name; a page opened from a
     * push gets the push prefix.
     */
    public static String buildPageName(boolean fromPush, String fromStat, String pageName) {
        return join(fromPush ? PUSH_PREFIX : null, fromStat, pageName);
    }

    public static String buildEventRoute(boolean fromPush, String eventPage, String eventName) {
        // Example: fromPush true, page "home" and name "banner" give "push_home_banner". With an
        // empty page the result is "push_banner".
        return join(fromPush ? PUSH_PREFIX : null, eventPage, eventName);
    }

    public static void reportEvent(Context context, String eventType, String eventName, String eventPage,
                                   String eventSource, Map<String, String> extra) {
        // The logged route never carries the push prefix, and a null extra map adds nothing to the
        // line.
        Log.i(TAG, eventType + " " + buildEventRoute(false, eventPage, eventName) + " from " + eventSource
                + (extra == null ? "" : " " + extra));
    }

    private static String join(String... parts) {
        StringBuilder route = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // Skipping null and empty parts avoids doubled or leading separators. If every
                // part is empty, the result is "".
                route.append(route.length() == 0 ? "" : SEPARATOR).append(part);
            }
        }
        return route.toString();
    }
}
