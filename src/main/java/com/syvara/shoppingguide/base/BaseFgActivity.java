package com.syvara.shoppingguide.base;

import com.dtk.lib_base.mvp.BaseMvpActivity;

/**
 * An activity that hosts pages of fragments (from its support FragmentManager), with its layout,
 * bound views and presenter as BaseMvpActivity sets them up.
 */
public abstract class BaseFgActivity extends BaseMvpActivity {
}
