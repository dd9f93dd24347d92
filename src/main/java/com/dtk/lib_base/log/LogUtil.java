/*
 * Writes messages to logcat under one shared tag, at info level through log and at debug level
 * through d.
 */
package com.dtk.lib_base.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", so a null message is still logged.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
