/*
 * Declares what a web column page's presenter needs: the web view inside a swipe layout, loading
 * and error panels with the retry button, and the URL to load.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilavan.shoppingguide.page.index.home.view.ExtendedWebView;

/** The web column page's views and the column's URL. */
public interface HomeWebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getPageUrl();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();
}
