/*
 * Web column presenter calls: set up, load the page, resume when shown.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

public interface HomeWebColumnPresenter {

    void initWebView();

    void loadPage();

    void onPageShow();
}
