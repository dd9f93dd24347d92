/*
 * What the pick page asks of its presenter: loading, push URLs, sign-in changes, pause and scroll
 * position.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

public interface HomePickPresenter {

    void loadAllData();

    void handlePushUrl(String url);

    void onLoginChanged();

    void onPause();

    void updateScrollPosition(int position);
}
