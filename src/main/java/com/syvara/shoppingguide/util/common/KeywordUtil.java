/*
 * Reads the first clipboard item through the application context and returns its text trimmed.
 */
package com.syvara.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvara.shoppingguide.base.BaseApplication;

/**
 * The keyword shared with the app from outside: the text the user last copied to the clipboard.
 */
public class KeywordUtil {

    /** The clipboard's text, trimmed; "" when it holds none. */
    public static String getSharedKeyword() {
        ClipData clip = ((ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // These checks cover the cases that would otherwise throw: no clip, an empty clip, or a
        // first item holding only a URI or intent.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
