/*
 * Binds ThingsIntroActivity's intro image and layout to its fields, and hooks the image and the
 * skip text to introClick and passIntro through debouncing click listeners. The skip text is
 * looked up only to attach its listener, so unbind clears just the two fields.
 */
package com.syvara.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app792729.R;

public class ThingsIntroActivity$$ViewBinder<T extends ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if any of these three ids is missing from the activity's views.
    view = finder.findRequiredView(source, R.id.img_intross, "field 'imgIntro' and method 'introClick'");
    target.imgIntro = finder.castView(view, R.id.img_intross, "field 'imgIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_intro, "field 'layoutIntro'");
    target.layoutIntro = finder.castView(view, R.id.layout_intro, "field 'layoutIntro'");
    view = finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passIntro();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgIntro = null;
    target.layoutIntro = null;
  }
}
