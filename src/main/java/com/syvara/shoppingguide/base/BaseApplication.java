/*
 * Application that stores itself in a static field on start, for helpers that get a context
 * through getContext.
 */
package com.syvara.shoppingguide.base;

import android.app.Application;
import android.content.Context;

/**
 * The app; it keeps its context for the helpers that have none of their own (toasts, prefs).
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getContext returns null for code that runs before
        // Application.onCreate.
        context = this;
    }
}
