/*
 * A lazily loaded home tab that shows a two-column staggered product list with pull-to-refresh,
 * and acts as the view for HomePickNewPresenter. newInstance puts the name, id, index and stat
 * source into the arguments. initData reads them back, sets up the RecyclerView and calls
 * loadData, which only reaches the presenter once the tab is both visible and prepared. Some
 * getters hand over this fragment's own bound views, while others forward to static views of
 * IndexHomeNewFragment, so the presenter also drives views of the parent home page. Push intents
 * reach the presenter through onNewIntent, and pull-to-refresh reloads this list and the host
 * IndexActivity's header and state.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.index.home.presenter.HomePickNewPresenter;
import com.prilavan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.prilavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.prilavan.shoppingguide.util.stat.track.event.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * @desc : {精选} {新品} fragment
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, HomePickNewView {
    /**
     * Set true in loadData and onVisible and false in onInvisible; in this class it is only read
     * by the lifecycle log lines.
     */
    private boolean isShowTop = false;
    /**
     * Set once loadData passes its visibility and prepared check.
     */
    private boolean isLoadRequested = false;
    /**
     * These fields are filled by the generated ViewBinder in onCreateView and nulled in
     * onDestroyView, so they hold views only between those calls. They must stay non-private so
     * the binder can assign them.
     */
    @Bind(R.id.relative_home_title_find)
    RelativeLayout
            relative_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout
            relative_home_title_picked;
    @Bind(R.id.tv_home_title_find)
    TextView
            tv_home_title_find;
    @Bind(R.id.tv_home_title_picked)
    TextView
            tv_home_title_picked;
    @Bind(R.id.v_home_title_find)
    View
            v_home_title_find;
    @Bind(R.id.v_home_title_picked)
    View
            v_home_title_picked;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    /**
     * Bound to swipe_target, which makes the list the scrolling content of mSwipeToLoadLayout.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * 网络未链接，数据未获取时提示
     */

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * pageName, pageId, pageIndex and fromStat come from the argument keys written by newInstance.
     * pageIndex falls back to 1 when the key is absent.
     */
    private String pageName;
    private String pageId;
    /**
     * Kept so that loadData can read the last visible positions of both columns and the presenter
     * can reach it through getLayoutManager.
     */
    private StaggeredGridLayoutManager layoutManager;
    private int pageIndex;
    /**
     * Set true by loadData and otherwise only logged.
     */
    private boolean isOtherBuyTimerStarted = false;
    /**
     * Created in createPresenter and destroyed in onDestroy; its calls rely on this fragment as
     * its view.
     */
    private HomePickNewPresenter presenter;
    private String fromStat = "";//从哪来的状态跳转字符串
    /**
     * Built from fromStat and the one-based page number, in both initData and onVisible.
     */
    private String statParam = "";
    /**
     * fragment工厂方法,根据传入参数，得到fragment实例
     *
     * @return 返回fragment实例
     */
    public static HomePickNewFragment newInstance(String pageName_, String pageId_, int pageIndex_, String fromStat_) {
        // The keys written here must match those read in initData and onVisible. A rename on only
        // one side silently yields null or the read defaults.
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName_);
        bundle.putString("page_id", pageId_);
        bundle.putInt("page_index", pageIndex_);
        bundle.putString("page_from_stat", fromStat_);
        HomePickNewFragment homePickNewFragment = new HomePickNewFragment();
        homePickNewFragment.setArguments(bundle);
        return homePickNewFragment;
    }

    /**
     * 初始化网络异常处理
     * 【跳转设置中心】
     */
    public void initNetErrorListener() {
        // Needs the bound text view, so it is only called at the end of initData, after binding.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转系统网络设置中心
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * 创建fragment UI界面
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container does not receive the view here; the
        // result is kept in the base class's rootView.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    /**
     * 创建MVP模式的P层
     */
    @Override
    public void createPresenter() {
        // The presenter gets this fragment as its view and reaches the widgets only through the
        // getters below.
        presenter = new HomePickNewPresenter(this);
    }

    /**
     * 激活新页面的回调
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // A push is handled only when both the source type extra and the IntentDataBean extra are
        // present; any other intent is just logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            // jumpType is read but only logged; the jump itself uses the URL value alone.
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // Stored in the presenter's static field so the value outlives this call; onRefresh
            // clears it back to "" before it reloads.
            HomePickNewPresenter.pushJumpValue = jumpValue;
            //任意类型，都可以走跳转
            presenter.jumpByPush(jumpValue);

        }
    }

    /**
     * 执行数据加载逻辑的方法
     */
    @Override
    protected void initData() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // The stat helpers below use pageIndex + 1. Index 0 is reported as "1", and a missing key
        // (default 1) is reported as "2".
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = getArguments().getString("page_from_stat", "");
        statParam = PageStatUtil.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
        // A failing stat event is swallowed so that the list setup below still runs.
        try {
            PageStatUtil.onEvent(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", fromStat, "normal", null);
        } catch (Exception e) {

        }
        recyclerNewsArrival.setHasFixedSize(true);
        //两列瀑布流，纵向排列
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // Adds spacing between cells, with the value 8 passed to HomePickSpaceItemDecoration.
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared must be set before loadData, because loadData does nothing until both
        // isUserVisible and isPrepared are true.
        isPrepared = true;
        loadData();
        // The refresh listener and the error-screen click are registered after the first loadData,
        // so pulling cannot start before the list is configured.
        mSwipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
        initNetErrorListener();//初始化网络异常处理
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the base class tears down the fragment.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * 可见时被调用
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Without an attached activity, no flags change and no events are sent.
        if (activity != null) {
            isShowTop = true;
            //重新初始化该值
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                fromStat = getArguments().getString("page_from_stat", "");
                statParam = PageStatUtil.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
            }
            // Unlike in initData, this stat call is not wrapped in try, and it fires each time the
            // tab becomes visible.
            PageStatUtil.onEvent(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", fromStat, "normal", null);
            //统计页面事件
            EventTracker.trackPage(getContext(), pageName);
            // trackCategory gets the raw pageIndex while PageStatUtil gets pageIndex + 1; for
            // index 0 these are "0" and "1".
            EventTracker.trackCategory(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    /**
     * 当fragment不可见时被调用
     */
    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();

        isShowTop = false;
        if (isLoaded && activity != null) {
        }
    }

    /**
     * 懒加载，加载数据
     */
    @Override
    protected void loadData() {
        // Called both from initData and, through the base class, on visibility changes, so work
        // runs only when the tab is visible and its views are set up.
        if (isUserVisible && isPrepared) {
            // Sets the position to 1 first. When the list already has an adapter, the else branch
            // below overwrites it.
            presenter.updatePosition(1);
            isOtherBuyTimerStarted = true;
            isLoadRequested = true;
            isShowTop = true;
            // No adapter means no data has been shown yet, so a full refresh is requested.
            // Otherwise only the scroll position is reported.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.refreshData();
            } else {
                // The array length must equal the span count of 2 set in initData. Each entry
                // receives the last visible item of one column.
                int[] newPositions = new int[2];
                int[] realPositions = layoutManager.findLastVisibleItemPositions(newPositions);
                // Reports one past the furthest visible item of the two columns. If the columns
                // end at items 5 and 6, the position is 7.
                presenter.updatePosition(Math.max(realPositions[0], realPositions[1]) + 1);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * item的点击事件监听
     *
     * @param parent   父AdapterView
     * @param view     item的view
     * @param position item的位置
     * @param id       item的行id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * This and the other getters that call IndexHomeNewFragment return static views of the parent
     * home page, not views from this fragment's layout.
     */
    @Override
    public View getBannerBackground() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackgroundView() {
        return vHomePickBac;
    }

    /**
     * Returns the same RecyclerView as getRecyclerView.
     */
    @Override
    public View getListView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTop() {
        return IndexHomeNewFragment.getSnapTop();
    }

    @Override
    public View getSnapBottom() {
        return IndexHomeNewFragment.getSnapBottom();
    }


    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Reads the parent's static flag, so its value is shared by every tab.
     */
    @Override
    public boolean isCategoryOpen() {
        return IndexHomeNewFragment.isCategoryOpen;
    }

    @Override
    public LinearLayout getDragFloatBase() {
        return IndexHomeNewFragment.getDragFloatBase();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleView() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleView() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 下拉刷新时被调用
     */
    @Override
    public void onRefresh() {
        // The parent home data is refreshed first, then the stored push jump is cleared, so the
        // reload below does not replay an old push target.
        IndexHomeNewFragment.refreshHomeData();
        //恢复默认跳转值
        HomePickNewPresenter.pushJumpValue = "";
        //数据刷新
        presenter.refreshData();
        // The cast requires the host to be an IndexActivity; any other host throws
        // ClassCastException here.
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.refreshHomeHeader();
        indexActivity.refreshHomeState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view and the fields are bound against it. This local
        // rootView hides the inherited field of the same name.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class destroys the view, so the getters return
        // null until the next onCreateView.
        ButterKnife.unbind(this);
    }
}
