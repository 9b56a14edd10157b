/*
 * Writes event arguments to the debug log and builds the route string of a page.
 */
package com.prilavan.shoppingguide.util.stat.track.event;

import android.content.Context;

import com.prilavan.shoppingguide.util.common.LogUtil;

/** Event statistics: only logged. */
public class PageStatUtil {

    public static void onEvent(Context context, String type, String name, String position, String mode, String data) {
        LogUtil.debug("event: " + type + " " + name + " " + position + " " + mode + " " + data);
    }

    /** The route a page was reached by: the name alone at the root, else position/name. */
    public static String buildEventRoute(boolean root, String position, String name) {
        // For position "home" and name "banner": root gives "banner", otherwise "home/banner"; a
        // null part appears as "null".
        return root ? name : position + "/" + name;
    }
}
