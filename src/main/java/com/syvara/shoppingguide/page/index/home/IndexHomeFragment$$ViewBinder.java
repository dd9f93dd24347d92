/*
 * Copies views from a ButterKnife source into the fields of an IndexHomeFragment, and later clears
 * them. bind looks up each view by its resource id and assigns it to the matching field. unbind
 * sets the same sixteen fields back to null. Both methods list the same fields, so any bound field
 * added to or removed from the fragment has to change in both places.
 */
package com.syvara.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.ui.widget.DragFloatView;

/**
 * The type bound T lets the assignments write the fragment's package-private fields directly, so
 * this class has to stay in the fragment's package.
 */
public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, so a layout missing any of these ids makes bind
     * fail with the quoted field description instead of leaving a null field. castView then
     * converts the found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.linearTitleSearchBac = finder.castView((View) finder.findRequiredView(source, R.id.a25, "field 'linearTitleSearchBac'"), R.id.a25, "field 'linearTitleSearchBac'");
        target.tvTitleSearchDesc = finder.castView((View) finder.findRequiredView(source, R.id.a0z, "field 'tvTitleSearchDesc'"), R.id.a0z, "field 'tvTitleSearchDesc'");
        target.linearTitleFoot = finder.castView((View) finder.findRequiredView(source, R.id.a2c, "field 'linearTitleFoot'"), R.id.a2c, "field 'linearTitleFoot'");
        target.linearTodayDeploy = finder.castView((View) finder.findRequiredView(source, R.id.vz, "field 'linearTodayDeploy'"), R.id.vz, "field 'linearTodayDeploy'");
        target.tab = finder.castView((View) finder.findRequiredView(source, R.id.e0, "field 'tab'"), R.id.e0, "field 'tab'");
        target.linearTab = finder.castView((View) finder.findRequiredView(source, R.id.dz, "field 'linearTab'"), R.id.dz, "field 'linearTab'");
        target.linear_tab_pick = finder.castView((View) finder.findRequiredView(source, R.id.i7, "field 'linear_tab_pick'"), R.id.i7, "field 'linear_tab_pick'");
        target.tv_tab_pick = finder.castView((View) finder.findRequiredView(source, R.id.i8, "field 'tv_tab_pick'"), R.id.i8, "field 'tv_tab_pick'");
        target.imageErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.a1c, "field 'imageErrorReminder'"), R.id.a1c, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.a1d, "field 'tvErrorReminder'"), R.id.a1d, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.a1e, "field 'btnErrorReload'"), R.id.a1e, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.a1b, "field 'linearErrorReload'"), R.id.a1b, "field 'linearErrorReload'");
        target.dragFloatViewBase = finder.castView((View) finder.findRequiredView(source, R.id.w7, "field 'dragFloatViewBase'"), R.id.w7, "field 'dragFloatViewBase'");
        target.linearFloatClose = finder.castView((View) finder.findRequiredView(source, R.id.w8, "field 'linearFloatClose'"), R.id.w8, "field 'linearFloatClose'");
        target.imageFloatContent = finder.castView((View) finder.findRequiredView(source, R.id.w9, "field 'imageFloatContent'"), R.id.w9, "field 'imageFloatContent'");
        // There is no castView here because the field is declared as plain View, so the found view
        // is assigned as it is.
        target.viewCutLineIndicator = (View) finder.findRequiredView(source, R.id.e1, "field 'viewCutLineIndicator'");
    }

    /**
     * Nulls every bound field so the fragment holds no views after its layout is torn down. The
     * fragment reaches this through ButterKnife.unbind in its onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
