/*
 * Hosts the timed flash-sale screen: a tab indicator over a pager whose pages a presenter builds,
 * plus loading and network-error views that the presenter reaches through the IndexDdqView
 * getters. onInflateViews inflates the layout and copies the floating button views, the
 * CoordinatorLayout and the AppBarLayout into static fields, so the list pages can reach them
 * through static getters without holding this fragment. initData then records every app bar offset
 * change in scrollOffset, marks the fragment prepared and calls loadData. loadData asks the
 * presenter to build the pages only while the fragment is visible and the pager has no adapter
 * yet.
 */
package com.prilavan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.prilavan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prilavan.shoppingguide.ui.widget.HackyViewPager;
import com.prilavan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;

/**
 * 描述：限时抢购-new
 */

public class IndexDdqNewFragment
        extends BaseChildFragment
        implements
        IndexDdqView {

    @Bind(R.id.relative_tab_bac) RelativeLayout  relativeTabBac;
    @Bind(R.id.recycler_indicator) RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager) HackyViewPager                 viewpager;
    @Bind(R.id.linear_loading) LinearLayout              linearLoading;

    @Bind(R.id.linear_net_error_reload) LinearLayout          linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView          tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button                   btnErrorReload;


    /**
     * These are static, so they hold the views of whichever instance inflated last and stay set
     * after that view is destroyed; the list pages read them through the getters below.
     */
    private static RelativeLayout                  relativeFloatBtn;//悬浮按钮
    private static LinearLayout                    linearFloatBtnNum;
    private static LinearLayout                    linearFloatBtnToTop;//悬浮置顶
    private static TextView                        tvFloatBtnNumCurrent;//悬浮按钮显示当前场次
    private static TextView                        tvFloatBtnNumTotal;//悬浮按钮显示所有场次

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout      appBarLayout;

    private IndexDdqPresenter presenter;
    /**
     * Holds the latest vertical offset reported by the app bar: 0 when fully expanded, and
     * negative down to minus its scroll range as it collapses. The list pages read it to decide
     * whether a downward drag should expand the bar.
     */
    public static int         scrollOffset = 0;


    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    /**
     * The tag goes into the arguments under the key "tag", so it survives the system recreating
     * the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the back key yields false and every other key code yields true; the event itself is not
     * consulted. For example, KEYCODE_BACK gives false and KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // These assignments must come before initData, which registers a listener on appBarLayout.
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initData() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                scrollOffset = offset;
            }
        });

        // isPrepared has to be set before loadData, whose guard would otherwise skip building the
        // pages.
        isPrepared = true;
        loadData();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Reports the page view with an empty page name.
        EventTracker.trackPage( getContext(), "" );

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
        }
    }

    @Override
    protected void loadData() {
        // Both the visibility flag and the prepared flag are required, so calls that arrive before
        // initData or while hidden do nothing. The adapter check keeps repeated calls from
        // rebuilding pages that already exist.
        if (isUserVisible && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.initPages();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView( inflater, container, savedInstanceState );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder's unbind once the view is gone.
        ButterKnife.unbind( this );
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildFragManager() {
        // Returns the child manager, so fragments the presenter adds through it are owned by this
        // fragment rather than by the activity.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
