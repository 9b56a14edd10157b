package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The pick page's views, and the home tab's views it drives: HomeTitleLayout the floating buttons,
 * HomeTitleTextA/B the counter's current and total, HomeTabLinearC the to-top button.
 */
public interface HomePickNewView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getHomeFirstTabView();

    View getHomeSecondTabView();

    View getHomeThirdTabView();

    View getHomeFourthTabView();

    View getPickBackgroundView();

    View getListView();

    View getHomeFifthTabView();

    View getHomeSixthTabView();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isIndexTopShown();

    LinearLayout getHomeTabLinear();

    RelativeLayout getHomeTitleLayout();

    LinearLayout getHomeTabLinearB();

    TextView getHomeTitleTextA();

    TextView getHomeTitleTextB();

    LinearLayout getHomeTabLinearC();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleView();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleView();

    StaggeredGridLayoutManager getLayoutManager();
}
