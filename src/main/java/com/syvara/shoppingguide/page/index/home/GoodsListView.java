/*
 * Contract a goods-list screen fulfils so its logic can reach the recycler, grid layout manager,
 * sort bar, swipe layout, snap lines and floating counter views, plus the page name, id, stat
 * parameter and host activity. PagedListView's members come with it.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syvara.shoppingguide.page.list.base.PagedListView;
import com.syvara.shoppingguide.widget.GoodsListOrderByView;
import com.syvara.shoppingguide.widget.recycler.BetterRecyclerView;

public interface GoodsListView extends PagedListView {

    BetterRecyclerView getRecyclerView();

    String getPageName();

    String getPageId();

    String getStatParam();

    View getTopSnapLine();

    View getBottomSnapLine();

    GoodsListOrderByView getOrderByView();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * This is a plain GridLayoutManager, whereas HomePickView asks for a
     * StaggeredGridLayoutManager.
     */
    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopBase();

    Activity getHostActivity();
}
