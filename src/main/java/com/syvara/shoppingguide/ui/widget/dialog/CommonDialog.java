/*
 * Builder only passes the context on to AlertDialog.Builder, so every builder method is
 * AlertDialog's own.
 */
package com.syvara.shoppingguide.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's question dialog: a message with a positive and a negative button.
 */
public class CommonDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
