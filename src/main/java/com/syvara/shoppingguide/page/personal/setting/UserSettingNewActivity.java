/*
 * Shows one TextView with the settings title, formatted with the user id that UserSession returns
 * for this activity's context; there is no layout and no input.
 */
package com.syvara.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.user.UserSession;

/**
 * The user settings page, plain: it shows the signed-in user. Its own content is not in this
 * project.
 */
public class UserSettingNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(R.string.user_setting_title, UserSession.getInstance().getUserId(this)));
        setContentView(text);
    }
}
