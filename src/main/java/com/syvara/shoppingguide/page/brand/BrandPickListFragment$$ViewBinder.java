/*
 * Butter Knife binder for BrandPickListFragment. bind looks up five views in source by resource
 * id, casts each to its field's type and stores it on the fragment. unbind sets the same five
 * fields back to null, so the fragment keeps no view references after teardown. The quoted field
 * names are only descriptions used in error messages.
 */
package com.syvara.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app792729.R;

public class BrandPickListFragment$$ViewBinder<T extends BrandPickListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws when the id is missing, so a layout without any of these ids
        // fails here at bind time instead of with a later null field.
        target.img_brand_bac = finder.castView((View) finder.findRequiredView(source,
                R.id.img_brand_bac, "field 'img_brand_bac'"), R.id.img_brand_bac, "field 'img_brand_bac'");
        target.recycler_brand_bac = finder.castView((View) finder.findRequiredView(source,
                R.id.recycler_brand_bac, "field 'recycler_brand_bac'"), R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        target.loadStatusView = finder.castView((View) finder.findRequiredView(source,
                R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source,
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.recyclerList = finder.castView((View) finder.findRequiredView(source,
                R.id.swipe_target, "field 'recyclerList'"), R.id.swipe_target, "field 'recyclerList'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind assigns; a field added to bind but not here would
        // keep its view referenced after unbind.
        target.img_brand_bac = null;
        target.recycler_brand_bac = null;
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.recyclerList = null;

    }
}
