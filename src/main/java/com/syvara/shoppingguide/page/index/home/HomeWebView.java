/*
 * Contract HomeWebColumnFragment fulfils for its presenter: swipe layout, web view, page URL and
 * host activity, plus PagedListView's members.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syvara.shoppingguide.page.index.home.view.ExtendedWebView;
import com.syvara.shoppingguide.page.list.base.PagedListView;

public interface HomeWebView extends PagedListView {

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getPageUrl();

    Activity getHostActivity();
}
