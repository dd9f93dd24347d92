/*
 * Wires the views of ThingPickFragment's layout into its fields and hooks two of them to its popup
 * methods. bind looks up each view by id in source, casts it to the field's type and assigns it.
 * For the two arrow images, the same looked-up view also gets a DebouncingOnClickListener that
 * calls showPopup or dismissPopup on the target. unbind nulls each field that bind assigned, so
 * the fields are only usable between the two calls.
 */
package com.syvara.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app792729.R;

public class ThingPickFragment$$ViewBinder<T extends ThingPickFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field in that error, so every id listed here must exist in the bound view tree.
    view = finder.findRequiredView(source, R.id.sub_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.sub_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.sub_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.sub_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.pop_line, "field 'pop_line'");
    // pop_line is declared as a plain View, so it is assigned without a castView call.
    target.pop_line = view;
    // This view is both a bound field and a click target for showPopup, so a single lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.img_arrrow_choise, "field 'img_arrow' and method 'showPopup'");
    target.img_arrow = finder.castView(view, R.id.img_arrrow_choise, "field 'img_arrow'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls showPopup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopup();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
    target.tvFloatBtnNumCurrent = finder.castView(view, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
    view = finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
    target.tvFloatBtnNumTotal = finder.castView(view, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
    view = finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
    target.linearFloatBtnNum = finder.castView(view, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
    view = finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
    target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
    view = finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'");
    target.relativeFloatBtn = finder.castView(view, R.id.relative_float_btn, "field 'relativeFloatBtn'");
    // The close arrow is both a field and the click target for dismissPopup, which hides the
    // popup container.
    view = finder.findRequiredView(source, R.id.img_pop_arrrow_choise, "field 'imgPopArrowChoice' and method 'dismissPopup'");
    target.imgPopArrowChoice = finder.castView(view, R.id.img_pop_arrrow_choise, "field 'imgPopArrowChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPopup();
      }
    });
    view = finder.findRequiredView(source, R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'");
    target.user_pop_choice_things_category = finder.castView(view, R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'");
    // recycleView is the grid that showCategoryPopup fills with category cells.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listeners set in bind stay attached to their views.
    target.viewpager = null;
    target.magicIndicator = null;
    target.pop_line = null;
    target.img_arrow = null;
    target.tvFloatBtnNumCurrent = null;
    target.tvFloatBtnNumTotal = null;
    target.linearFloatBtnNum = null;
    target.linearFloatBtnToTop = null;
    target.relativeFloatBtn = null;
    target.imgPopArrowChoice = null;
    target.user_pop_choice_things_category = null;
    target.recycleView = null;
  }
}
