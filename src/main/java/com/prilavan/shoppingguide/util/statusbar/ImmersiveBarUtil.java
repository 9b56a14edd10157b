/*
 * Makes the status bar see-through over the page and pushes a title bar down by the bar's height,
 * choosing the API by platform level.
 */
package com.prilavan.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prilavan.shoppingguide.util.common.DimenUtil;

public class ImmersiveBarUtil {

    /** Draws the page under a transparent status bar (dark icons when darkText) and moves the title bar below it. */
    public static void setImmersive(Activity activity, View titleBar, boolean darkText) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without this flag the window ignores setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content extend under the status bar; LAYOUT_STABLE keeps
            // the insets reported to it steady as bars show and hide.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Light-bar icons exist only from API 23, so below it darkText has no effect.
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            // Before API 21 the bar is made translucent instead, still with content under it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Adds to the existing top padding, so calling twice on one title bar adds the height
        // twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DimenUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
