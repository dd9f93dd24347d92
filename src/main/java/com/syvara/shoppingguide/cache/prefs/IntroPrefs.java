/*
 * Stores one flag in a private preferences file, reached through BaseApplication's context.
 */
package com.syvara.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvara.shoppingguide.base.BaseApplication;

/**
 * Whether the good-things intro was shown, kept in SharedPreferences.
 */
public class IntroPrefs {

    private static final String PREFS = "intro";
    private static final String KEY_INTRO_SHOWN = "things_intro_shown";

    private static SharedPreferences prefs() {
        // Uses BaseApplication.getContext, so it works only after the application's onCreate has
        // run.
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isIntroShown() {
        // Returns false until something stores the flag.
        return prefs().getBoolean(KEY_INTRO_SHOWN, false);
    }

    public static void setIntroShown(boolean shown) {
        // apply writes in the background, but a read right after it already sees the new value.
        prefs().edit().putBoolean(KEY_INTRO_SHOWN, shown).apply();
    }
}
