/*
 * Drives one round's goods page. initList creates the DdqNewListAdapter and hooks scrolling to the
 * floating counter, and requestData asks the API for the round's goods. The answer either fills
 * the adapter and the empty panel or shows the error panel; both outcomes pass loaded() first.
 */
package com.prilavan.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.prilavan.shoppingguide.page.index.ddq.ListFragmentView;
import com.prilavan.shoppingguide.page.index.ddq.adapter.DdqNewListAdapter;
import com.prilavan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.recycler.FloatBtnUtil;

import java.util.HashMap;
import java.util.Map;

public class ListFragmentPresenterImpl implements ListFragmentPresenter {
    private final ListFragmentView view;
    /**
     * Null until initList runs; showList needs it.
     */
    private DdqNewListAdapter adapter;

    public ListFragmentPresenterImpl(ListFragmentView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new DdqNewListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnUtil.showScrollState(view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop(), newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void requestData(int type) {
        // Only the first load shows the loading panel; a refresh relies on the swipe layout, which
        // loaded() stops.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        // The page's own round bean picks the round, so each page loads only its round.
        params.put("round", view.getRoundBean().getRound());
        ApiHelper.call(ApiHelper.INSTANCE.getDdqGoods(ParamsHelper.buildParams(params, view.getHostActivity())), data -> {
            if (loaded()) {
                showList(data);
            }
        }, msg -> {
            if (loaded()) {
                showError(msg);
            }
        });
    }

    /** Ends loading and refreshing; false when the page's views are gone before the answer came. */
    private boolean loaded() {
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Stopped for both answers, so a failed refresh does not leave the swipe indicator
        // running.
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }

    /** The goods of a round not started show its start time in place of their sales. */
    private void showList(DdqNewDataBean data) {
        // A started round (is_started 1) passes null and keeps the real sales.
        adapter.setData(data.getList(), data.getIs_started() == 1 ? null : view.getRoundBean().getRound_show() + "开抢");
        // Counts goods over all modules, so a list made only of empty modules still shows the
        // empty panel.
        view.getEmptyLayout().setVisibility(adapter.goodsCount(adapter.getItemCount()) == 0 ? View.VISIBLE : View.GONE);
    }

    private void showError(String msg) {
        LogUtil.error("IndexDdqList-goods-->" + msg);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The retry passes 70004, so it shows the loading panel as a first load does.
        view.getErrorReloadButton().setOnClickListener(v -> requestData(70004));
    }

    /**
     * The button shows once the list is scrolled past its first item: goods seen so far / all, not
     * counting modules without goods. The round shown, or scrolled, owns the shared to-top button.
     */
    @Override
    public void updatePosition(int position) {
        FloatBtnUtil.showPosition(view.getRelativeFloatBtn(), view.getLayoutManager(),
                adapter == null ? position : adapter.goodsCount(position + 1) - 1,
                adapter == null ? 0 : adapter.goodsCount(adapter.getItemCount()));
        view.getLinearFloatBtnToTop().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            // Expanding the app bar with animation brings the header back along with the first
            // item.
            view.getAppBarLayout().setExpanded(true, true);
        });
    }
}
