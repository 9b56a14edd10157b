/*
 * Shows one goods tab of the 9.9 page. newInstance stores the tab's tag in the arguments, and
 * createPresenter hands that tag to a NineGatherGoodsListPresenter. loadData starts the presenter
 * once the views exist, the tab is visible and the list has no adapter yet. The swipe layout,
 * floating counter and to-top button belong to IndexNineNewFragment, so every tab drives the same
 * shared controls.
 */
package com.prilavan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.prilavan.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.prilavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;

/** A goods tab of the 9.9 page, loaded once seen, under the 9.9 page's refresh and floating button. */
public class NineGoodsPageFragment extends BaseFragment implements NineGatherView {
    /**
     * Created in createPresenter; it must exist before loadData gets past its guard.
     */
    private NineGatherPresenter presenter;

    public static NineGoodsPageFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        NineGoodsPageFragment fragment = new NineGoodsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_page, container, false);
    }

    @Override
    protected void initViews() {
        // The error panel's settings link goes to NetSettingUtil with the host activity.
        rootView.findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(v -> NetSettingUtil.openNetSetting(getActivity()));
        // Marked as prepared only after the views are set up, so an earlier loadData call does
        // nothing.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // All three conditions must hold; the adapter check skips the load once the list has an
        // adapter, so returning to the tab doesn't start over.
        if (isPrepared && isUserVisible && getRecyclerView().getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }

    @Override
    public void createPresenter() {
        // Reads the tag from the arguments, so the fragment must be built through newInstance.
        presenter = new NineGatherGoodsListPresenter(this, getArguments().getString("tag"));
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rootView.findViewById(R.id.recycler_nine_goods);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Read from a static field of IndexNineNewFragment, which every tab shares.
        return IndexNineNewFragment.swipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        // Looked up inside the shared floating button layout, not in this fragment's root.
        return getFloatBtnLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return getFloatBtnLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNewFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return rootView.findViewById(R.id.linear_net_error_reload);
    }

    @Override
    public Button getErrorReloadButton() {
        return rootView.findViewById(R.id.btn_net_error_reload);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public TextView getLoadingMessage() {
        return rootView.findViewById(R.id.custom_dialog_progress_message);
    }
}
