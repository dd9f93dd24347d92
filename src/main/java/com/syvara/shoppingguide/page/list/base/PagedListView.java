/*
 * Defines the load states a list page can show, each with an empty default body, so a page
 * overrides only the states it draws and silently ignores the rest. The three LOAD_ constants tell
 * the presenter whether a call is a pull-to-refresh, the first load or a next-page load.
 */
package com.syvara.shoppingguide.page.list.base;

/**
 * The load states a list page shows while its presenter fetches its data.
 */
public interface PagedListView {

    /** Load types a list page passes to its presenter. */
    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70002;
    int LOAD_MORE = 70003;

    default void showSkeleton(String type) {
    }

    default void hideSkeleton() {
    }

    default void showContent() {
    }

    default void showEmpty() {
    }

    default void showError(String code) {
    }

    default void showError(Throwable t) {
    }

    default void showLoadFailed(Throwable e) {
    }

    default void hideLoadStatus() {
    }

    default void initLoadStatus() {
    }

    default void setRetryClickListener() {
    }
}
