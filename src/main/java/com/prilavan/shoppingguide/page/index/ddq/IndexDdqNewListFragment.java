/*
 * Shows the goods of one flash-sale round as a pull-to-refresh list inside the host fragment's
 * collapsing app bar. newInstance packs the round and its page index into the arguments, and
 * onInflateViews reads them back. initViews configures the list, marks the fragment prepared and
 * calls loadData. loadData has the presenter build the list and request its first data, or only
 * update its position if the list already has an adapter. The presenter drives the views through
 * the ListFragmentView getters, several of which hand out the host's static floating button and
 * app bar views. A touch listener uses the host's static scrollOffset to decide whether a downward
 * drag expands the app bar or refreshes.
 */
package com.prilavan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.model.RushBuyRoundBean;
import com.prilavan.shoppingguide.page.index.ddq.presenter.ListFragmentPresenter;
import com.prilavan.shoppingguide.page.index.ddq.presenter.ListFragmentPresenterImpl;
import com.prilavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.prilavan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.prilavan.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment
        extends BaseFragment
        implements
        OnRefreshListener,
        OnItemClickListener,
        ListFragmentView {

    private ListFragmentPresenter presenter;

    @Bind(R.id.swipe_target) BetterRecyclerView  recyclerGoodsList;
    @Bind(R.id.relative_empty_base) RelativeLayout   relativeEmptyBase;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout   mSwipeToLoadLayout;//刷新控件

    @Bind(R.id.linear_net_error_reload) LinearLayout          linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView          tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button                   btnErrorReload;

    @Bind(R.id.linear_loading) LinearLayout linearLoading;

    private String roundShow;//秒杀场次
    private int    pageIndex;

    /**
     * This field is static and shared by every round page. It is set to 0 in onResume and to 1 in
     * onPause, so it reflects the most recent lifecycle call of any instance.
     */
    public static int pageVisibleState = 0;//页面显示状态

    private       LinearLayoutManager layoutManager;

    /**
     * onInflateViews replaces this with the argument object, so the default instance only matters
     * before inflation.
     */
    private RushBuyRoundBean roundBean    = new RushBuyRoundBean();
    private int              requestCount = 0;


    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", bean);
        // pageIndex is boxed to an Integer here; getInt reads it back because the stored value is
        // an Integer.
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView( inflater, container, savedInstanceState );
        // Binds the annotated fields to the view the base class returned.
        ButterKnife.bind( this, view );
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind( this );
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisibleState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach( context );
    }

    @Override
    public void createPresenter() {
        presenter = new ListFragmentPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_index_ddq_new_list, container, false );//设置Fragment视图
        // Requires the arguments built by newInstance. page_obj must be present, since its round
        // label is read at once.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable( "page_obj" );
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt( "page_index" );
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize( true );
        layoutManager = new LinearLayoutManager( activity, LinearLayoutManager.VERTICAL, false );
        recyclerGoodsList.setLayoutManager( layoutManager );
        recyclerGoodsList.addItemDecoration( new SpaceItemDecoration( getActivity().getApplicationContext(), 10018, 15 ) );
        // The fragment is marked prepared before loadData so its guard passes on this first call;
        // the refresh listener is attached afterwards.
        isPrepared = true;
        this.loadData();
        mSwipeToLoadLayout.setOnRefreshListener( this );

        //监听触摸事件
        mSwipeToLoadLayout.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int offsetX, offsetY;
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        offsetX = x - lastTouchX;
                        offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // Example: a press at raw y 400 followed by a move to 430 gives offsetY
                        // 30. With scrollOffset at -120 the bar is expanded and refresh is
                        // disabled, so the drag opens the header instead of starting a refresh.
                        // With scrollOffset at 0, refresh is re-enabled.
                        if (offsetY > 0) {//手指滑动方向向下时
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded( true, true );//展开AppBarLayout
                                mSwipeToLoadLayout.setRefreshEnabled( false );
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled( true );
                            }
                        }
                        LogUtil.debug( "IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY );
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the drag itself.
                return false;
            }
        } );

    }

    /**
     * These hold the raw screen coordinates of the previous touch event, so each move is measured
     * against the last event rather than the initial press.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            // If roundBean is null, the round and index are read again from the arguments before
            // being reported.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable( "page_obj" );
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt( "page_index" );
            }
            EventTracker.trackPage( getContext(), "" + roundShow );
            // The category is reported with a 1-based position, so pageIndex 0 is sent as "1", and
            // the round label fills the name fields.
            EventTracker.trackCategory( getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow );
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (isUserVisible) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void loadData() {
        if (isUserVisible && isPrepared) {
            // The position is reset to 1 first. When an adapter already exists, it is then
            // replaced by the last visible item, so a list scrolled to item 7 reports 7.
            presenter.updatePosition( 1 );
            if (recyclerGoodsList.getAdapter() == null) {//RecyclerView无数据
                // Without an attached activity, no list is built and no request is made, leaving
                // the adapter null so the next loadData call tries again.
                if (activity != null) {
                    presenter.initList();
                    presenter.requestData( 70004 );
                }
            } else {
                presenter.updatePosition( layoutManager.findLastVisibleItemPosition() );
            }
        }
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTopText() {
        return null;
    }

    @Override
    public String getRoundBottomText() {
        return null;
    }

    @Override
    public String getRoundFooterText() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The floating button, coordinator and app bar getters delegate to the host's static
        // fields. They return the views of the most recently inflated host, or null before any
        // host has inflated.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes a different request code than the first load in loadData, so the
        // presenter gets a distinct code for a refresh.
        presenter.requestData( 70001 );
    }

}
