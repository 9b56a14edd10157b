/*
 * Declares what a category page's presenter reads from its screen: the list with its grid layout
 * manager and swipe layout, the sort bar, the snap views, the error and content panels, the
 * floating counter and to-top parts, and the ids from getCategoryId and getStatId.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilavan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.prilavan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/** The category page's views, and the home tab's views it drives (its floating counter, to-top button and ad). */
public interface HomeCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getStatId();

    View getSnapTop();

    View getSnapBottom();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Typed as GridLayoutManager rather than the general manager, so callers can use grid-only
     * calls without casting.
     */
    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    LinearLayout getErrorLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
