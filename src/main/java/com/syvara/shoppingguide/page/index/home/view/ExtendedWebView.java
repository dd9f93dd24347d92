/*
 * A WebView whose upward-scroll check depends only on its own scroll offset, so a parent refresh
 * layout starts a pull only at the top.
 */
package com.syvara.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView inside a pull-to-refresh layout: it reports whether it can scroll up, so that a pull
 * refreshes only from the page's top.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction is up: true only while scrollY is above 0. Other directions defer
        // to WebView.
        return direction < 0 ? getScrollY() > 0 : super.canScrollVertically(direction);
    }
}
