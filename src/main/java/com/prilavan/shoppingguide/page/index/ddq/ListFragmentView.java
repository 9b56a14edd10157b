/*
 * Lists what the round list presenter reads from a list fragment: the round being shown, optional
 * header and footer texts, the refresh layout, the list and its layout manager, the empty, loading
 * and error views, and the host activity.
 */
package com.prilavan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilavan.shoppingguide.model.RushBuyRoundBean;
import com.prilavan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface ListFragmentView {
    Button getErrorReloadButton();


    RushBuyRoundBean getRoundBean();

    String getRoundTopText();

    String getRoundBottomText();

    String getRoundFooterText();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * The floating button and app bar views belong to the enclosing screen rather than to the list
     * page itself.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Activity getHostActivity();
}
