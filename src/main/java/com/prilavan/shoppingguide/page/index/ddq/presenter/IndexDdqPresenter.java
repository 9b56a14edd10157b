package com.prilavan.shoppingguide.page.index.ddq.presenter;

/**
 * Contract for the presenter that loads the rounds and builds the rounds tab.
 */
public interface IndexDdqPresenter {

    /** Loads the rounds: one indicator item and one list page each, the current round selected. */
    void initPages();
}
