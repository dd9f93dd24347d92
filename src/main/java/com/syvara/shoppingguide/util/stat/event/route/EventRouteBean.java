package com.syvara.shoppingguide.util.stat.event.route;

import java.io.Serializable;

/**
 * The route of a jump to another page: its data source and the event route of the tap.
 */
public class EventRouteBean implements Serializable {

    private String source;
    private String route;

    public void setSource(String source) {
        this.source = source;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
