/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package com.syvara.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Hides the soft keyboard from the window of the view, with InputMethodManager's flags. */
    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token ties the request to its window. A view not attached to a window
        // has a null token.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
