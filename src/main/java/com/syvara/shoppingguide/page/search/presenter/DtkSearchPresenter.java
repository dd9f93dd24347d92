/*
 * Covers four calls on the search screen: init wires listeners once, loadData fetches the tags,
 * refresh redraws the history, and presetKeyword runs a search.
 */
package com.syvara.shoppingguide.page.search.presenter;

import com.syvara.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void init();

    void loadData();

    void refresh();

    void presetKeyword(Goods_Search_Hot_New keyword);
}
