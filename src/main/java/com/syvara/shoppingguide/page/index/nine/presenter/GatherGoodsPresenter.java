/*
 * Contract for a goods list presenter: init wires up the list once, then loadData fetches the data
 * for each load.
 */
package com.syvara.shoppingguide.page.index.nine.presenter;

public interface GatherGoodsPresenter {

    /** Sets up the list, its paging and its float buttons. */
    void init();

    /**
     * @param loadType 70001 pull-to-refresh, 70002 first load or retry
     */
    void loadData(int loadType);
}
