package com.prilavan.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/** Logged in when a user token is saved (SharedPreferences "user", key "token"). */
public class LoginChecker {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", ""));
    }
}
