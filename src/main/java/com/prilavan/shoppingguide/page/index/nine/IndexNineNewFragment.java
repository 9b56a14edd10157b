/*
 * Builds a screen from a top navigation list, a tab strip, a pager, and loading and network-error
 * panels, and hands all of them to IndexNineNewPresenter through the IndexNineNewView getters.
 * Views are set up in two steps. onInflateViews inflates the layout and fills the static swipe,
 * coordinator and app bar fields. initViews then adds the tab strip, the float-button views and
 * the app bar listener before calling loadData. Loading starts only once the fragment is both
 * visible and prepared and its pager has no adapter yet. The app bar offset turns pull-to-refresh
 * on and off, and each refresh is passed to the presenter.
 */
package com.prilavan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prilavan.shoppingguide.ui.widget.HackyViewPager;
import com.prilavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.prilavan.shoppingguide.util.common.DimenUtil;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineNewView {

    /**
     * The binder's bind fills these seven fields and its unbind nulls them, so they are usable
     * only between binding and onDestroyView.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * These fields are static, so every instance shares them and other classes can read them; each
     * later onInflateViews or initViews overwrites them with that instance's views.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, toTopLayout;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    /**
     * Holds the latest offset from the listener in initViews. It is 0 when the app bar is fully
     * expanded and negative while it collapses, and other classes can read it because it is public
     * and static.
     */
    public static int verticalOffset = 0;
    private LinearLayout topBaseLayout;
    private CustomTabLayout customTabLayout;
    private IndexNineNewPresenter presenter;
    private String jumpUrl = "";
    /**
     * jumpUrl keeps the url from the last accepted push intent, and jumpPending marks a jump not
     * yet made; onNewIntent sets and clears both.
     */
    private boolean jumpPending = false;

    /**
     * The tag goes into the arguments under the key "tag", so it is kept when the system
     * re-creates the fragment rather than being lost with a constructor argument.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* 非返回键时返回 true */
    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        // The event argument is never read; only the key code decides the result.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }

    /**
     * These static getters return null until some instance's initViews has assigned the views.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public void initNetErrorListener() {
        // The listener hands the hosting activity to NetSettingUtil.openNetSetting.
        // tvNetErrorGoNetSetting must already be bound, which is why initViews calls this last.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the seven @Bind fields through the binder's
        // unbind.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, a page view is reported to EventTracker with an
        // empty page name.
        EventTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, and the later findViewById
        // calls in initViews search this rootView.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height shifts the top area's content down by that
        // amount; for example, a 24 px bar gives 24 px of padding.
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);

        // initViews relies on these three static fields and on rootView, so onInflateViews has to
        // run before it.
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initViews() {
        // The tab strip layout is inflated into indicatorBase and attached by addView;
        // customTabLayout is then looked up inside it, so it stays null until initViews runs.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTextSizes(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is switched on only when the offset listener below reports
        // an offset of 0 or more.
        swipeToLoadLayout.setRefreshEnabled(false);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        // Another instance may later replace the static field, so the listener captures the
        // reference as it stands now.
        final SwipeToLoadLayout swipeLayout = swipeToLoadLayout; // this fragment's own
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // 仅在 AppBarLayout 完全展开时允许下拉刷新
                verticalOffset = offset;
                // Example: scrolling up to an offset of -120 disables refresh, and scrolling back
                // to 0 enables it again.
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before loadData, because loadData does nothing while it is false;
        // initNetErrorListener runs last and expects the bound views to exist.
        isPrepared = true;
        loadData();
        initNetErrorListener();
    }

    @Override
    public void createPresenter() {
        // loadData, onNewIntent and onRefresh all call presenter, so this must run before any of
        // them.
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Both the source type and the bean must be present; if either is missing, the intent is
        // only logged and nothing else changes.
        if (intentFromType != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            jumpPending = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // jumpPending was set just above, so the jump is made at once and the flag cleared,
            // while the url stays in jumpUrl.
            if (jumpPending) {
                presenter.jumpPage(jumpUrl);
                jumpPending = false;
            }
        }
    }

    @Override
    protected void loadData() {
        // Nothing happens until the fragment is both visible to the user and prepared by
        // initViews, so an early call is skipped and the call at the end of initViews can start
        // the load.
        if (isUserVisible && isPrepared) {
            try {
                // A pager that already has an adapter means data was loaded before, so becoming
                // visible again does not reload; 70002 is passed to the presenter unchanged.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * The getters below are the IndexNineNewView side the presenter uses to reach this fragment's
     * views; each returns null for a view not yet bound or found.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildFragManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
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

    @Override
    public void onRefresh() {
        // The swipe layout calls this on a pull, and the offset listener allows pulls only while
        // the app bar offset is 0 or more.
        presenter.refresh();
    }
}
