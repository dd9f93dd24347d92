/*
 * Declares, on top of PagedListView, the views a brand list screen exposes: its container layout,
 * swipe layout, recycler view and hosting BaseActivity, so that code holding only this interface
 * can reach them.
 */
package com.syvara.shoppingguide.page.brand;

import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syvara.shoppingguide.base.BaseActivity;
import com.syvara.shoppingguide.page.list.base.PagedListView;
import com.syvara.shoppingguide.widget.recycler.BetterRecyclerView;

public interface BrandListContainer extends PagedListView {

    /**
     * getter
     */
    LinearLayout getContainerLayout();
    SwipeToLoadLayout getSwipeLayout();
    BetterRecyclerView getRecyclerView();
    BaseActivity getBaseActivity();
}
