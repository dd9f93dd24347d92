/*
 * Shows a web page in a WebView that fills the screen. createIntent puts the URL under EXTRA_URL,
 * and onCreate reads it back and loads it.
 */
package com.syvara.shoppingguide.page.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * The page a URL opens in: a plain web view of the URL it was started with.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * createIntent and onCreate both use this key, so the URL only arrives if they agree on it.
     */
    public static final String EXTRA_URL = "url";

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
