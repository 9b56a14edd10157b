/*
 * Call init once before requestData, since requestData's answers fill the adapter that init
 * attaches to the list.
 */
package com.prilavan.shoppingguide.page.favorite.presenter;

public interface ICollectPresenter {

    /** Sets up the list and what the manage, select, delete and reload buttons do. */
    void init();

    /** Loads the collected goods (70002 with the loading panel, 70001 in place) or shows the not-logged-in panel. */
    void requestData(int type);
}
