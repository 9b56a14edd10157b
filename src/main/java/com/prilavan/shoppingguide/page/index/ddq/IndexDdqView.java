/*
 * Lists what the flash-sale presenter needs from its host fragment: the loading and error views,
 * the reload button, the host activity, the child fragment manager, and the tab bar, indicator and
 * pager that make up the round tabs.
 */
package com.prilavan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilavan.shoppingguide.ui.widget.HackyViewPager;
import com.prilavan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getChildFragManager();

    RelativeLayout getTabBarLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

}
