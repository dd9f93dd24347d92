/*
 * Loads a web column's URL into its WebView and turns the WebView's page callbacks into the
 * column's load states. The failed flag is shared by the callbacks: an error sets it, the next
 * page start clears it, and the finish callback shows content only when no error came in between.
 * initWebView must run before loadPage, or the callbacks never track the load.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvara.shoppingguide.page.index.home.HomeWebView;

/**
 * A home web column: its page in the web view; the load status follows the page's loading, and
 * each load that starts (a reload too) clears the failed state. Callbacks that arrive after the
 * column's views are gone are dropped.
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private final HomeWebView view;
    /**
     * True after an error in the current load, until the next load starts.
     */
    private boolean failed;

    public HomeWebColumnPresenterImpl(HomeWebView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // A null swipe layout means the column's views are gone, so nothing more is done.
                if (view.getSwipeLayout() == null) {
                    return;
                }
                view.getSwipeLayout().setRefreshing(false);
                // After an error, the finish callback leaves the failure screen in place and only
                // ends the refresh spinner.
                if (!failed) {
                    view.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failed = true;
                view.showLoadFailed(new IllegalStateException(description));
            }
        });
    }

    @Override
    public void loadPage() {
        // Without a URL, the error state is shown with the tag "url" and nothing loads.
        if (view.getPageUrl() == null) {
            view.showError("url");
            return;
        }
        view.getWebView().loadUrl(view.getPageUrl());
    }

    @Override
    public void onPageShow() {
        // Resumes the WebView each time the column is shown.
        view.getWebView().onResume();
    }
}
