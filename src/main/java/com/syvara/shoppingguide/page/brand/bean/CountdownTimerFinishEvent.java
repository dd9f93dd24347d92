package com.syvara.shoppingguide.page.brand.bean;

/**
 * Posted on the EventBus when the countdown of a brand row ends: the brand list reloads.
 */
public class CountdownTimerFinishEvent {
}
