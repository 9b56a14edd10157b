/*
 * Declares the home tab's views that IndexHomePresenter fills: search recommendation text, sign
 * bases, message dot, strategy entry, the tab pager with its tab layout, the category grid, the
 * error base, and a floating image with its close base.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.prilavan.shoppingguide.ui.widget.HackyViewPager;
import com.prilavan.shoppingguide.ui.widget.MyGridView;
import com.prilavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/** The home tab's views that IndexHomePresenter fills. */
public interface IndexHomeView {
    TextView getSearchRecommendView();

    RelativeLayout getRelativeSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    View getHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * The host is offered both as Activity and as Fragment, so a presenter can reach either
     * without casting.
     */
    Fragment getSupportFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadBase();

    LinearLayout getFloatBase();

    LinearLayout getFloatCloseBase();

    SuperDraweeView getFloatContentImage();
}
