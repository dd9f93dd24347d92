/*
 * Shows one TextView with the sign-in title, formatted with the user id that UserSession returns
 * for this activity; the page has no layout and no actions.
 */
package com.syvara.shoppingguide.page.point;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.user.UserSession;

/**
 * The daily sign-in page, plain: it shows the signed-in user. Its own content is not in this
 * project.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(R.string.sign_in_title, UserSession.getInstance().getUserId(this)));
        setContentView(text);
    }
}
