/*
 * A WebView with only the constructor used when a layout is inflated; it adds no behaviour of its
 * own.
 */
package com.prilavan.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of the home web column page. */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
