/*
 * Contract for the personal centre: initData sets up the grids once, and refreshData reloads the
 * user.
 */
package com.syvara.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {

    void initData();

    void refreshData();
}
