/*
 * The calls a brand-sale page makes on its presenter: set up the list, load by load type, and
 * detach.
 */
package com.syvara.shoppingguide.page.brand.presenter;

public interface BrandPickPresenter {

    void init();

    void loadData(int loadType);

    void detachView();
}
