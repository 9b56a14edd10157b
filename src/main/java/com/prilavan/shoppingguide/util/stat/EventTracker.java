/*
 * Records page and category events only as debug log lines built from the arguments; the context
 * goes unused.
 */
package com.prilavan.shoppingguide.util.stat;

import android.content.Context;

import com.prilavan.shoppingguide.util.common.LogUtil;

/** Page statistics: only logged. */
public class EventTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.debug("track page: " + pageName);
    }

    public static void trackCategory(Context context, String position, String type, String name, String id) {
        LogUtil.debug("track category: " + position + " " + type + " " + name + " " + id);
    }
}
