/*
 * Holds a click event's fields in a plain mutable bean with getters and setters, for callers to
 * fill and read back. Every field starts as null.
 */
package com.syvara.shoppingguide.util.analytics.page.event;

import java.util.Map;

/**
 * One click event: its type, name, page, source and extra values.
 */
public class EventRouteStat {

    private String eventType;
    private String eventName;
    private String eventPage;
    private String eventSource;
    /**
     * Extra key-value pairs that go with the event. The getter returns this same map object.
     */
    private Map<String, String> eventExtra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPage() {
        return eventPage;
    }

    public void setEventPage(String eventPage) {
        this.eventPage = eventPage;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public Map<String, String> getEventExtra() {
        return eventExtra;
    }
}
