/*
 * Extends FlexboxLayoutManager with a context-only constructor and changes nothing, so its
 * defaults apply.
 */
package com.syvara.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The app's flexbox layout manager for tag lists.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
