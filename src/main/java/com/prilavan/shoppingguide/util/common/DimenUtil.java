/*
 * Converts dp to px and measures the status bar, using system resources rather than a context.
 */
package com.prilavan.shoppingguide.util.common;

import android.content.res.Resources;

public class DimenUtil {
    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.625 is 26.25, giving
        // 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension, since getIdentifier then gives 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The status bar and a 48 dp title bar below it. */
    public static int getTopBarHeight() {
        return getStatusBarHeight() + dp2px(48);
    }
}
