package com.prilavan.shoppingguide.page.index.ddq.presenter;

/**
 * Contract for the presenter of one round's goods page. initList must run before a load answer is
 * shown, since showing the list uses the adapter it creates.
 */
public interface ListFragmentPresenter {

    /** Sets the list's adapter, its scroll listener and the to-top button. */
    void initList();

    /** Loads the round's goods: 70004 first load (loading panel), 70001 refresh. */
    void requestData(int type);

    /** The floating counter and to-top button for the last visible position. */
    void updatePosition(int position);
}
