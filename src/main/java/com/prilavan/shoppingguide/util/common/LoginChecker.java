/*
 * Reports whether a user token is saved in the user preferences.
 */
package com.prilavan.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_net.params.ParamsHelper;

/** Logged in when a user token is saved (where ParamsHelper reads it). */
public class LoginChecker {

    public static boolean isLogin(Context context) {
        // A missing key and an empty token are both read as not signed in.
        return !TextUtils.isEmpty(context.getSharedPreferences(ParamsHelper.PREFS_USER, Context.MODE_PRIVATE)
                .getString(ParamsHelper.KEY_TOKEN, ""));
    }
}
