/*
 * Declares the home category page's presenter: setting up the list and views, loading the first
 * page by type, and driving the floating position counter.
 */
package com.prilavan.shoppingguide.page.index.home.presenter;

/** The home category page: the goods grid of one category. */
public interface CategoryPresenter {
    /** The floating counter (position counted from 1), to-top button and floating ad of the home tab. */
    void updatePosition(int position);

    void prepareList();

    void prepareViews();

    /** Loads the first page: 70002 the first load (or a new order), 70001 a pull-to-refresh. */
    void loadData(int type);
}
