/*
 * Shows the browse-history screen as one text view built in code that holds the title string, with
 * no layout file and nothing loaded.
 */
package com.syvara.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;

/**
 * The browse history, plain: its own content is not in this project.
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text view is made here and becomes the whole content view, so nothing needs
        // inflating.
        TextView text = new TextView(this);
        text.setText(R.string.browse_goods_title);
        setContentView(text);
    }
}
