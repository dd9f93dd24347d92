/*
 * Writes each state to the log at info level, as "home " followed by the state.
 */
package com.syvara.shoppingguide.report.home;

import android.util.Log;

/**
 * Reports the home page's state. The stat service is outside this project: reports go to the log.
 */
public class HomeStatReporter {

    public static void report(String state) {
        Log.i("HomeStatReporter", "home " + state);
    }
}
