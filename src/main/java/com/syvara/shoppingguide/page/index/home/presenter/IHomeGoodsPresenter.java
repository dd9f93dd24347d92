/*
 * The calls a home goods list page makes on its presenter: setup, loading, sign-in changes and
 * position.
 */
package com.syvara.shoppingguide.page.index.home.presenter;

public interface IHomeGoodsPresenter {

    void updatePosition(int position);

    void initAdapter();

    void initViews();

    /**
     * @param loadType 70001 pull-to-refresh, 70002 first load or retry
     */
    void loadGoods(int loadType);

    void onLoginChanged();
}
