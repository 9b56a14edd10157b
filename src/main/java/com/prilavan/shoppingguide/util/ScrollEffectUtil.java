/*
 * Fades a view in step with a scroll position.
 */
package com.prilavan.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

public class ScrollEffectUtil {

    /** Fades the view in over the first 100 dp scrolled. */
    public static void applyScrollEffect(Context context, int t, int oldt, View view) {
        // Alpha is t over 100 dp in px, capped at 1; at density 3 that is 300 px, so t = 150 gives
        // 0.5.
        view.setAlpha(Math.min(1f, t / (float) DensityUtil.dip2px(context, 100)));
    }
}
