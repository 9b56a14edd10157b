/*
 * Lists what the 9.9 page's presenter needs from its screen: the host activity and child fragment
 * manager, the navigation grid, the tab strip and pager, the swipe refresh, and the loading and
 * error panels with their reload button.
 */
package com.prilavan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页 - 9块9页面
 */
public interface IndexNineNewView {

    Activity getHostActivity();

    FragmentManager getChildFragManager();

    RecyclerView getRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
