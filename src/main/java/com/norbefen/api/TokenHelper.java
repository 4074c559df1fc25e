/*
 * Reads and clears the token on the logged-in user record that the application singleton holds.
 * Access goes through one process-wide instance whose methods lock on that instance.
 */
package com.norbefen.api;

import com.norbefen.base.BaseApplication;
import com.norbefen.model.result.LoginResultModel;

/**
 * 登录用户的Token: 取自登录时保存的用户数据
 */
public class TokenHelper {

    private static final TokenHelper instance = new TokenHelper();

    public static TokenHelper getInstance() {
        return instance;
    }

    public synchronized String getTokenStr() {
        LoginResultModel.LoginResult user = getUser();
        // Returns an empty string when there is no application or no user, but returns null once
        // clearToken has run on an existing user.
        return user == null ? "" : user.Token;
    }

    public synchronized void clearToken() {
        LoginResultModel.LoginResult user = getUser();
        if (user != null) {
            user.Token = null;
        }
    }

    private LoginResultModel.LoginResult getUser() {
        BaseApplication application = BaseApplication.sMyApplication;
        return application == null ? null : application.getUserData(true);
    }
}
