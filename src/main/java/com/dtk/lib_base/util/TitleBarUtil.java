/*
 * Pushes a screen's title bar below a translucent status bar.
 */
package com.dtk.lib_base.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.syvara.shoppingguide.util.display.DensityUtil;

/**
 * Fits a screen's title bar to the status bar.
 */
public class TitleBarUtil {

    /**
     * With a translucent status bar the screen starts under it: the title bar then takes its
     * height as top padding.
     */
    public static void adaptTitleBar(Activity activity, View titleBar, boolean translucent) {
        if (translucent) {
            // Makes the status bar translucent, so the window draws under it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adds to the current top padding instead of replacing it, so calling this twice on
            // one bar pads it twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
