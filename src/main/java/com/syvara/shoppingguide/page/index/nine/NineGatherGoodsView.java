/*
 * Contract between an album goods list screen and NineGatherGoodsPresenter, which sets up the
 * list, pages it and drives the float counter and to-top buttons through these getters.
 */
package com.syvara.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syvara.shoppingguide.page.list.base.PagedListView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A list of an album's goods that NineGatherGoodsPresenter fills: the list, its float counter and
 * to-top buttons, and its load states.
 */
public interface NineGatherGoodsView extends PagedListView {

    Activity getHostActivity();

    /** Holds the page's running requests; cleared when the page goes, so their answers are dropped. */
    CompositeDisposable getCompositeDisposable();

    /**
     * The presenter sets its layout manager, adapter and scroll listener once, in init.
     */
    RecyclerView getRecyclerView();

    /** What the page was started with: intent_tag names the album. */
    Intent getPageIntent();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * The float button views, which NineGatherGoodsPresenter passes to FloatButtonUtil on every
     * scroll event.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();
}
