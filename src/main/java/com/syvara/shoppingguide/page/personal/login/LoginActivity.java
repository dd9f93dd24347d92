/*
 * Builds its screen in code as a single TextView showing the login title, with no layout resource
 * and no input fields. createIntent is how other pages open it; it carries no extras, and nothing
 * here reads or changes UserSession.
 */
package com.syvara.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app792729.R;

/**
 * Stand-in for the sign-in screen: signing in is an outside service, so this screen only says
 * where the user would sign in. UserSession keeps who is signed in.
 */
public class LoginActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is created in code, so no layout resource or view ids are involved.
        TextView text = new TextView(this);
        text.setText(R.string.login_title);
        setContentView(text);
    }
}
