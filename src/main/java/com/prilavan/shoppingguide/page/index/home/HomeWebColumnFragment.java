/*
 * A home tab that shows one column's web page in a pull-to-refresh WebView, and acts as the view
 * for HomeWebColumnPresenter. newInstance stores the URL under PAGE_STR_PARAM1. initData reads it,
 * initializes the presenter, marks the tab prepared and calls loadData, which requests the page
 * once per created view and only while the tab is visible. The presenter reaches the WebView,
 * loading layout and error layout through the getters, and pull-to-refresh reloads the page
 * without the once-only check.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.prilavan.shoppingguide.page.index.home.presenter.IHomeWebColumnPresenter;
import com.prilavan.shoppingguide.page.index.home.view.ExtendedWebView;
import com.prilavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;

/**
 * Describe : 首页中栏目的活动页面
 */
public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HomeWebColumnView {
    /**
     * Ensures loadData requests the page only once per view; onDestroyView resets it.
     */
    private boolean isLoaded = false;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;

    // 点击重试再次请求展示
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * Hidden in initData, so this tab shows no back control.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private IHomeWebColumnPresenter presenter;
    /**
     * Read from the arguments in initData and handed to the presenter through getPageUrl; it stays
     * null if reading the arguments fails.
     */
    String pageUrl;

    /**
     * The "" + concatenation turns a null name or URL into the text "null". Only the URL key is
     * read back in this class.
     */
    public static HomeWebColumnFragment newInstance(String pageName, String url, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + pageName);
        bundle.putString("PAGE_STR_PARAM1", "" + url);
        bundle.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化网络异常处理
     * 【跳转设置中心】
     */
    public void initNetErrorListener() {
        // Same handler as in the pick fragment; it opens the system network settings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转系统网络设置中心
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void loadData() {
        if (isUserVisible && isPrepared) {
            // Hides the parent page's floating controls while this tab is shown. Any exception,
            // for example when those static views are not available, is ignored.
            try {
                IndexHomeNewFragment.getDragFloatBase().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // Later visibility changes skip the request until onDestroyView resets isLoaded;
            // onRefresh reloads without this check.
            if (!isLoaded) {
                presenter.loadPage();
                isLoaded = true;
            }
        }
    }

    /**
     * 可见时被调用
     */
    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initData() {
        // If the arguments are missing, the exception is swallowed and pageUrl stays null.
        try {
            pageUrl = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {

        }
        mSwipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
        // The presenter is initialized before loadData can call loadPage.
        presenter.init();
        linear_left_back.setVisibility(View.INVISIBLE);
        // isPrepared must be true before loadData, or the first load waits for the next visibility
        // change.
        isPrepared = true;
        loadData();
        initNetErrorListener();//初始化网络异常处理
    }

    /**
     * 创建MVP模式的P层
     */
    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its view and reads the URL and widgets through
        // the getters below.
        presenter = new HomeWebColumnPresenter(this);
    }

    // 激活新页面的回调
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    /**
     * 下拉刷新时被调用
     */
    @Override
    public void onRefresh() {
        // Reloads on every pull, independent of isLoaded.
        presenter.loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view the base class returns, so this must come after
        // super.onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isLoaded = false; // a new view loads the page again
    }
}
