/*
 * Shows the goods of one category as a two-column grid with pull-to-refresh, a sort bar and a
 * network-error panel. newInstance puts the category name, id, index and source route into the
 * arguments, and initViews and onVisible read them back. initViews sets up the grid and marks the
 * fragment prepared. loadData starts the first load only when the fragment is both visible and
 * prepared. The presenter from createPresenter does the loading and drives the screen through the
 * HomeCategoryView getters. Some of those getters return this fragment's own bound views, while
 * the floating controls come from static methods of IndexHomeNewFragment.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.prilavan.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.prilavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.prilavan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.prilavan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.prilavan.shoppingguide.util.stat.track.event.PageStatUtil;
import com.prilavan.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeCategoryView {

    @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category) GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    @Bind(R.id.content_layout) FrameLayout contentLayout;


    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    /**
     * An empty categoryId tells onVisible that the arguments have not been read yet.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Statistics use pageIndex + 1, so an index of 2 is reported as "3".
     */
    private int pageIndex = 1;
    private String fromStat = "";
    private String statId = "";

    /**
     * Created in initViews and read again by loadData when the list already has an adapter.
     */
    private GridLayoutManager gridLayoutManager;

    // MVP
    private CategoryPresenter presenter;

    /**
     * Name and id are stored as strings built by concatenation, so categoryId 12 becomes "12". The
     * statId passed in is stored as the source route, not as the built statId field.
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int pageIndex, String statId) {
        HomeCategoryNewFragment homeCategoryNewFragment = new HomeCategoryNewFragment();
        Bundle bundle=new Bundle();
        bundle.putString("page_name", ""+categoryName);
        bundle.putString("page_id", ""+categoryId);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_from_stat", statId);
        homeCategoryNewFragment.setArguments(bundle);
        return homeCategoryNewFragment;
    }


    /**
     * Lets the error panel's settings text open the system network settings. It needs
     * tvNetErrorGoNetSetting to be bound already, which is why initViews calls it last.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //前去设置网络
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    // Loads only once the fragment is visible and its views are ready
    @Override
    protected void loadData() {
        // isPrepared is set only in initViews, so a call that arrives before the views exist
        // returns here without touching presenter or recyclerGoodsList.
        if (!isUserVisible || !isPrepared) {
            return;
        }
        // Starts from position 1, which stays in effect on the first load and is overwritten when
        // a list already exists.
        presenter.updatePosition(1);
        // With no adapter the list has never been built, so the presenter prepares the list and
        // views and loads with 70002. Otherwise the loaded data is kept and only the position is
        // refreshed.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepareList();
            presenter.prepareViews();
            presenter.loadData(70002);
        } else {
            // The position is the last visible item + 1: last visible index 5 gives 6, and no
            // visible item (-1) gives 0.
            presenter.updatePosition(gridLayoutManager.findLastVisibleItemPosition() + 1);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The arguments are read here as well, because this can run before initViews has filled in
        // the fields that the statistics calls below need.
        if (TextUtils.isEmpty(categoryId)) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat","");
            statId = PageStatUtil.buildEventRoute(false, fromStat, ""+(pageIndex+1));
        }

        // Runs on every visibility change: one page-stat event and two tracker calls, with the
        // page number reported as pageIndex + 1.
        PageStatUtil.onEvent(getHostActivity().getApplicationContext(), "click", ""+(pageIndex+1), fromStat, "normal", null);
        EventTracker.trackPage(getContext(), categoryName);
        EventTracker.trackCategory(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isLoaded) {
            return;
        }
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so it is not added to container here.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initViews() {
        // Arguments overwrite the fields only when they are non-empty, so a missing id or name
        // keeps the "" default.
        String id = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        // If the arguments carry no index, pageIndex falls back to 1.
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat","");
        statId = PageStatUtil.buildEventRoute(false, fromStat, ""+(pageIndex+1));

        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. loadData later reads this same manager for the last visible position.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Marking the fragment prepared before calling loadData lets an already visible fragment
        // start loading right away. A hidden one still returns early on the visibility check.
        isPrepared = true;
        loadData();
        setNetSettingListener();
    }

    @Override
    public void createPresenter() {
        // loadData uses presenter once isPrepared is true, so this must have run before initViews
        // reaches loadData.
        presenter = new CategoryPresenterImpl(this);
    }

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
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatId() {
        return statId;
    }

    /**
     * This and the other floating-control getters return static views from IndexHomeNewFragment,
     * so they do not come from this fragment's layout.
     */
    @Override
    public View getSnapTop() {
        return IndexHomeNewFragment.getSnapTop();
    }

    @Override
    public View getSnapBottom() {
        return IndexHomeNewFragment.getSnapBottom();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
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
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with 70001, a different code from the 70002 used for the first
        // load.
        presenter.loadData(70001);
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder. It must run before initViews
        // touches those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the view is torn down, so the view getters return null
        // until the next onCreateView.
        ButterKnife.unbind(this);
    }
}
