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
 * IndexHomeNewFragment, and a name need not match what is returned. For example, getHomeTitleText
 * returns getCurrentNumText().
 */
public interface HomePickView extends PagedListView {

    LinearLayout getTabBar();

    View getHomeTitleBar();

    View getHomeTitleShadow();

    View getHomeTabIndicator();

    View getHomeSearchView();

    View getPickBackground();

    View getNewsArrivalView();

    View getHomeTopView();

    View getHomeBottomView();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * HomePickNewFragment returns IndexHomeNewFragment.isCategoryPopOpen here.
     */
    boolean isHomeShown();

    LinearLayout getHomeTabLayout();

    RelativeLayout getHomeTitleLayout();

    LinearLayout getHomeTabContainer();

    TextView getHomeTitleText();

    TextView getHomeTitleTextAlt();

    LinearLayout getHomeSubTabLayout();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();
}
