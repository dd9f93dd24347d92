/*
 * Contract that HomePickNewFragment fulfils and hands to HomePickPresenterImpl. It gives the
 * presenter the tab bar, backgrounds, list, swipe layout, floating counter views and find/picked
 * title tabs that it drives.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syvara.shoppingguide.page.list.base.PagedListView;

/**
 * Views the pick page exposes. In HomePickNewFragment many of these return views of
 * IndexHomeNewFragment, under the names of its static getters.
 */
public interface HomePickView extends PagedListView {

    LinearLayout getTabBar();

    View getBannerBgView();

    View getNormalBgView();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getNewsArrivalView();

    View getTopSnapLine();

    View getBottomSnapLine();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * True when the category popup is open, read in the fragment from a static flag of
     * IndexHomeNewFragment.
     */
    boolean isCategoryPopOpen();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopBase();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    /**
     * HomePickNewFragment returns its two-span vertical staggered grid, which initView creates, so
     * it is null before then.
     */
    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();
}
