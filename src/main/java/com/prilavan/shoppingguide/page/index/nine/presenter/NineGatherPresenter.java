/*
 * Contract of a 9.9 tab's goods-list presenter: set up once through init, then load through
 * loadData.
 */
package com.prilavan.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {

    /** Sets up the list, its paging, the floating button and the reload button. */
    void init();

    /** 70002: the first load (or a reload), under the loading panel; 70001: a refresh. Both load page 1. */
    void loadData(int type);
}
