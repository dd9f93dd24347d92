/*
 * Contract between the nine tab's screen and IndexNinePresenter: the presenter reads the pager,
 * tabs, navigation grid and refresh layout from here, and reports load states through the
 * PagedListView methods.
 */
package com.syvara.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.syvara.shoppingguide.page.list.base.PagedListView;

/**
 * The views of the nine tab that IndexNinePresenter fills, and its load states.
 */
public interface IndexNineView extends PagedListView {

    Activity getHostActivity();

    /** The fragment manager of the pager's goods pages. */
    FragmentManager getPageFragmentManager();

    /**
     * IndexNinePresenter checks this for null before it fills the navigation grid.
     */
    RecyclerView getNavigationView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeLayout();

    CustomTabLayout getTabView();

    /**
     * Its current item picks which goods page a pull-to-refresh reloads.
     */
    ViewPager getPagerView();
}
