/*
 * Runs the home pick list. refreshData sets the list up on its first call and reloads page 1 on
 * every call. The title bar switches the sort between the pick and new orders, and scrolling near
 * the end asks for the next page. Every request joins a CompositeDisposable so that destroy can
 * drop pending ones. show is the single landing point for both success and failure.
 */
package com.prilavan.shoppingguide.page.index.home.presenter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.prilavan.shoppingguide.model.GoodsPageBean;
import com.prilavan.shoppingguide.page.index.home.HomePickNewView;
import com.prilavan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.intent.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/** The pick page: 精选 or, from the title bar, 新品 goods, a page at a time as the list scrolls. */
public class HomePickNewPresenter {
    /** The URL of the last push jump; a refresh clears it. */
    public static String pushJumpValue = "";
    private final HomePickNewView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Holds each request's subscription; clearing it in destroy disposes them, so late answers no
     * longer reach the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String sort = ""; // "" 精选, "new" 新品
    /**
     * True from load until show; while it is true, the scroll listener won't request another page.
     */
    private boolean loading;

    public HomePickNewPresenter(HomePickNewView view) {
        this.view = view;
    }

    /** Loads the first page again; sets the list up the first time. */
    public void refreshData() {
        // The missing adapter marks the first call: only then are the listeners added, so repeated
        // refreshes don't stack scroll listeners.
        if (view.getRecyclerView().getAdapter() == null) {
            sort = ""; // a new title bar marks 精选
            view.getRecyclerView().setAdapter(adapter);
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy == 0) {
                        return; // a layout, not a scroll: the page may be out of sight
                    }
                    int[] last = view.getLayoutManager().findLastVisibleItemPositions(null);
                    // Reads the last visible position of the first two columns and adds one to the
                    // larger to get the one-based counter; columns ending at indexes 12 and 14
                    // give 15.
                    int position = Math.max(last[0], last[1]) + 1;
                    updatePosition(position);
                    // With 20 goods, position 18 or later asks for nextPage when it is positive
                    // and no load is open.
                    if (!loading && position >= adapter.getItemCount() - 2 && adapter.nextPage() > 0) {
                        load(adapter.nextPage());
                    }
                }
            });
            view.getPickedTitleLayout().setOnClickListener(v -> select(""));
            view.getFindTitleLayout().setOnClickListener(v -> select("new"));
            // The panel's reload button asks for page 1 in the current sort.
            errorPanel().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> load(1));
        }
        load(1);
    }

    /** The page's error panel, beside its swipe layout. */
    private View errorPanel() {
        // Looked up through the swipe layout's parent, so that parent must be a View that holds
        // this id.
        return ((View) view.getSwipeLayout().getParent()).findViewById(R.id.linear_net_error_reload);
    }

    private void select(String order) {
        sort = order;
        // An empty order means the pick list: its marker and red text show, while the other
        // title's marker goes invisible and its text gray.
        boolean pick = order.isEmpty();
        view.getPickedTitleView().setVisibility(pick ? View.VISIBLE : View.INVISIBLE);
        view.getFindTitleView().setVisibility(pick ? View.INVISIBLE : View.VISIBLE);
        view.getPickedTitleText().setTextColor(pick ? Color.RED : Color.DKGRAY);
        view.getFindTitleText().setTextColor(pick ? Color.DKGRAY : Color.RED);
        // Scrolls back to the top before page 1 of the new order replaces the list.
        view.getRecyclerView().scrollToPosition(0);
        load(1);
    }

    private void load(final int page) {
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("sort", sort);
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        disposables.add(ApiHelper.call(ApiHelper.INSTANCE.getHomeGoods(ParamsHelper.buildParams(map, view.getHostActivity())),
                data -> show(page, data), msg -> {
                    LogUtil.error("HomePick-goods-->" + msg);
                    show(page, null);
                }));
    }

    /** Page 1 replaces the list, later pages add to it; a failed page 1 shows the error panel. */
    private void show(int page, GoodsPageBean data) {
        loading = false;
        view.getSwipeLayout().setRefreshing(false);
        if (page == 1) {
            // Only page 1 decides the panel; a failed later page adds nothing to the adapter.
            errorPanel().setVisibility(data != null ? View.GONE : View.VISIBLE);
        }
        if (data != null) {
            adapter.setPage(page, data);
        }
    }

    /**
     * The home tab's floating counter shows "position/total" (position counted from 1) past the first
     * rows; its to-top button scrolls back. The floating ad shows again (the column page hides it).
     */
    public void updatePosition(int position) {
        view.getDragFloatBase().setVisibility(View.VISIBLE);
        view.getFloatNumCurrent().setText("" + position);
        view.getFloatNumTotal().setText("/" + adapter.getTotal());
        view.getFloatBtnBase().setVisibility(position > 4 ? View.VISIBLE : View.INVISIBLE);
        view.getFloatToTopBase().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            updatePosition(1);
        });
    }

    public void jumpByPush(String url) {
        // Null or empty URLs are ignored.
        if (!TextUtils.isEmpty(url)) {
            IntentUtil.openUrl(view.getHostActivity(), url);
        }
    }

    /** Stops the pending requests. */
    public void destroy() {
        disposables.clear();
    }
}
