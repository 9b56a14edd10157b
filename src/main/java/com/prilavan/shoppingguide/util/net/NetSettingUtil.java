/*
 * Opens the system wireless settings screen; startActivity throws ActivityNotFoundException where
 * no activity handles that action.
 */
package com.prilavan.shoppingguide.util.net;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NetSettingUtil {

    /** Opens the system's network settings. */
    public static void openNetSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
