/*
 * Binds the six header views of the all-search screen into an AllSearchFragment, then releases
 * them. bind looks up each id in the given source, casts the view to the field's type and writes
 * it straight into the fragment's package-private fields. That works only because this class is in
 * the same package. unbind sets the same six fields back to null.
 */
package com.syvara.shoppingguide.page.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.ui.widget.CleanableEditText;

public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source, and the quoted description
        // names the field in that failure. castView fails the same way if the view is not of the
        // declared type.
        view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = (View) finder.findRequiredView(source, R.id.linear_search_edit_bac, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = (LinearLayout) finder.castView(view, R.id.linear_search_edit_bac, "field 'linearSearchEditBac'");
        view = (View) finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = (CleanableEditText) finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        view = (View) finder.findRequiredView(source, R.id.linear_search_tv_bac, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = (LinearLayout) finder.castView(view, R.id.linear_search_tv_bac, "field 'linearSearchTvBac'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = (TextView) finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        view = (View) finder.findRequiredView(source, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
        target.linearRightIconSearchAll = (LinearLayout) finder.castView(view, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any read of these fields sees null. Code running once the fragment's view
        // is gone must check for null before touching a view.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
