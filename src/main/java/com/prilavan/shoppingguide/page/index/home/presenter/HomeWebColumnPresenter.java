/*
 * Binds the home web column. init enables JavaScript and installs a client that ends loading and
 * refresh when a page finishes, and shows the error panel when loading fails. loadPage hides the
 * error panel, shows the loading panel and loads the column URL. init must run before loadPage so
 * that the client sees the first load.
 */
package com.prilavan.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilavan.shoppingguide.page.index.home.HomeWebColumnView;

public class HomeWebColumnPresenter implements IHomeWebColumnPresenter {
    private final HomeWebColumnView view;

    public HomeWebColumnPresenter(HomeWebColumnView view) {
        this.view = view;
    }

    /** A failed load shows the error panel, whose button loads again; a finished one ends loading and refresh. */
    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        // The retry goes through loadPage, so the error panel is hidden again before the new
        // attempt.
        view.getErrorButton().setOnClickListener(v -> loadPage());
    }

    @Override
    public void loadPage() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getPageUrl());
    }
}
