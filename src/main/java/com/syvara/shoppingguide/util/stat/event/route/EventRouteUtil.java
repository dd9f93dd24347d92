package com.syvara.shoppingguide.util.stat.event.route;

import com.syvara.shoppingguide.util.stat.track.page.PageStatHelper;

/**
 * Event routes: where a page was opened from, then the page or event, as PageStatHelper joins them.
 */
public class EventRouteUtil {

    public static String joinRoute(boolean fromPush, String from, String name) {
        return PageStatHelper.buildEventRoute(fromPush, from, name);
    }
}
