/*
 * Binds the four views that the category fragment reads onto its fields once its layout is
 * inflated, and clears them again on unbind. The fragment calls ButterKnife.bind with its inflated
 * root in onCreateView, and ButterKnife.unbind in onDestroyView.
 */
package com.syvara.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.widget.GoodsListOrderByView;
import com.syvara.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name in its message when the id is missing
        // from the layout, so a renamed id shows up at bind time rather than as a later null
        // field.
        target.loadStatusView = (LoadStatusView) finder.castView((View) finder.findRequiredView(
                source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.orderView = (GoodsListOrderByView) finder.castView((View) finder.findRequiredView(
                source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");
        target.recyclerGoodsList = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the destroyed view hierarchy be released; after this, the
        // fragment's null checks in hideSkeleton, showError and showEmpty are what keep late
        // presenter callbacks from crashing.
        target.loadStatusView = null;
        target.orderView = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
    }
}
