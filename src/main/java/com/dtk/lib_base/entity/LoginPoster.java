/*
 * Immutable EventBus event that says whether the user is now signed in.
 */
package com.dtk.lib_base.entity;

/**
 * Posted on the EventBus when the user signs in or out.
 */
public class LoginPoster {

    private final boolean login;

    public LoginPoster(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
