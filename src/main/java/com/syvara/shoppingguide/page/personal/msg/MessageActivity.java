/*
 * Shows one TextView with the message title, filled in with the event route of the IntentDataBean
 * passed under the extra key "intentBean".
 */
package com.syvara.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * The message centre, plain: it shows the event route it was opened with. Its own content is not
 * in this project.
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is cast straight to IntentDataBean; a missing extra gives null, which the next
        // lines handle.
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        TextView text = new TextView(this);
        // Without a bean, an empty string fills the title's format argument, so the screen still
        // opens.
        text.setText(getString(R.string.message_title, bean == null ? "" : bean.getEventRoute()));
        setContentView(text);
    }
}
