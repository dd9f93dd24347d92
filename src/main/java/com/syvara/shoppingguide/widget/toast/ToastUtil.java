/*
 * Uses the application context, so callers need no context of their own.
 */
package com.syvara.shoppingguide.widget.toast;

import android.widget.Toast;

import com.syvara.shoppingguide.base.BaseApplication;

/**
 * Short toasts from anywhere in the app.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
