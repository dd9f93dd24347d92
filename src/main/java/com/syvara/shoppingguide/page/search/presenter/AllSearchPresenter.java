/*
 * Covers three calls on the results screen: wiring and first load, a search the user makes there,
 * and fetching goods for a keyword.
 */
package com.syvara.shoppingguide.page.search.presenter;

import com.syvara.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New keyword);

    void presetKeyword(Goods_Search_Hot_New keyword);
}
