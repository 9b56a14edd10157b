/*
 * Copies a request's fields into a new map and adds the token saved in the user preferences and
 * the package name as app_id, leaving the caller's map unchanged.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A request's parameters: its own fields plus the common fields taken from the context. */
public class ParamsHelper {
    /** Preferences file and key of the signed-in user's token. */
    public static final String PREFS_USER = "user";
    public static final String KEY_TOKEN = "token";

    public static Map<String, String> buildParams(Map<String, String> map, Context context) {
        Map<String, String> params = new HashMap<>(map);
        // Common fields go in last, so they overwrite a token or app_id the caller put in the map.
        params.putAll(common(context));
        return params;
    }

    public static Map<String, Object> buildObjectParams(Map<String, Object> map, Context context) {
        Map<String, Object> params = new HashMap<>(map);
        params.putAll(common(context));
        return params;
    }

    private static Map<String, String> common(Context context) {
        Map<String, String> common = new HashMap<>();
        // Read fresh on every build, so a sign-in or sign-out shows in the next request; with no
        // token stored the default is used.
        common.put("token", context.getSharedPreferences(PREFS_USER, Context.MODE_PRIVATE).getString(KEY_TOKEN, ""));
        common.put("app_id", context.getPackageName());
        return common;
    }
}
