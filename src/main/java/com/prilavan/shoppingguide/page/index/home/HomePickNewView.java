/*
 * Declares what a pick page's presenter reads and changes: the staggered list with its layout
 * manager and swipe layout, backgrounds and fixed bases, two title groups of layout, text and
 * view, the floating counter and to-top parts, and whether the category is open.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/** The pick page's views, and the home tab's views it drives (its floating counter, to-top button and ad). */
public interface HomePickNewView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getBannerBackground();

    View getNorBackground();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackgroundView();

    View getListView();

    View getSnapTop();

    View getSnapBottom();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryOpen();

    LinearLayout getDragFloatBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleView();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleView();

    /**
     * A staggered grid manager reports its last visible items as one position per span, in an
     * array, not as a single int.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
