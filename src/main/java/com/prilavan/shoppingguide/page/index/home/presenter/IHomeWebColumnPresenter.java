package com.prilavan.shoppingguide.page.index.home.presenter;

/** The home web column page: the column's page in a web view. */
public interface IHomeWebColumnPresenter {
    /** Sets the web view and its client up. */
    void init();

    /** Loads the column's URL; the loading panel shows until the page finishes. */
    void loadPage();
}
