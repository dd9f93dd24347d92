/*
 * Stores the user id in a private preferences file through one shared instance. isLogin is true
 * whenever a non-empty id is stored. login saves the id, then posts LoginPoster(true) on the
 * default EventBus.
 */
package com.syvara.shoppingguide.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user, kept in SharedPreferences.
 */
public class UserSession {

    private static final String PREFS = "user_session";
    private static final String KEY_USER_ID = "user_id";
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        // The application context makes any given context, an activity included, reach the same
        // file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getUserId(context));
    }

    public String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public void login(Context context, String userId) {
        // apply writes to disk later but updates memory at once, so listeners calling getUserId
        // after the event already see the new id.
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
        EventBus.getDefault().post(new LoginPoster(true));
    }
}
