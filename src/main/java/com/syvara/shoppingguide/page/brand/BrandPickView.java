/*
 * The view contract BrandPickListFragment implements for its presenter. Beyond PagedListView it
 * exposes the list, background image and background recycler, swipe layout, page parameters, stat
 * label, page URL and host Activity.
 */
package com.syvara.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syvara.shoppingguide.page.list.base.PagedListView;
import com.syvara.shoppingguide.widget.recycler.BetterRecyclerView;

public interface BrandPickView extends PagedListView {

    BetterRecyclerView getRecyclerView();

    /**
     * getter
     */
    int getPageId();
    String getPageName();
    String getStrParam1();
    String getStrParam2();
    String getFromStat();
    ImageView getBackImage();
    RecyclerView getBackRecyclerView();
    SwipeToLoadLayout getSwipeLayout();
    String getPageUrl();
    Activity getHostActivity();
}
