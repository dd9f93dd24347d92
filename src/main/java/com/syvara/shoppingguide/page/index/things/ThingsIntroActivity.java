/*
 * Runs a tap-through intro of three images that ends when the user taps past the last one or taps
 * skip. initData marks the intro as shown, then triggers a click on the image to display the first
 * picture. Each later tap on the image goes to introClick, which steps currentIndex through
 * introImages.
 */
package com.syvara.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.cache.prefs.IntroPrefs;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.MvpPresenter;

public class ThingsIntroActivity extends BaseMvpActivity {

    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;
    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;

    /**
     * Images appear in array order, and the array length decides on which tap introClick finishes.
     */
    private int[] introImages = {R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};
    private int currentIndex = 0;

    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_intross)
    void introClick() {
        // initData's performClick shows image 1, and the next two taps show images 2 and 3. When
        // the index reaches 3 the following tap finishes. The non-zero check keeps the very first
        // call from finishing.
        if (currentIndex != 0 && currentIndex % introImages.length == 0) {
            currentIndex = 0;
            finish();
        } else {
            imgIntro.setImageDrawable(getResources().getDrawable(introImages[currentIndex]));
            currentIndex++;
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected void initData() {
        // The flag is written on entry, before any image is shown, so it is set whether the user
        // taps through or skips.
        IntroPrefs.setIntroShown(true);
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }
}
