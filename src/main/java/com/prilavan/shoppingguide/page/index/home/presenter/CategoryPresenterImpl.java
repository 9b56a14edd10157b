/*
 * Drives one home category grid. prepareList attaches the adapter and a scroll listener; the
 * listener updates the floating counter and fetches the next page near the end. prepareViews wires
 * the order bar and the error button to a fresh first-page load. load sends the category id, sort
 * and page number to the goods API. The loading flag is set by load and cleared by done, so scroll
 * events can't start a second request while one is pending. Page 1 results decide between showing
 * the error panel and showing the content.
 */
package com.prilavan.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.prilavan.shoppingguide.page.index.home.HomeCategoryView;
import com.prilavan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.prilavan.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CategoryPresenterImpl implements CategoryPresenter {
    private final HomeCategoryView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * The order sent with every request; empty until the order bar picks one, and reset to empty
     * by prepareViews.
     */
    private String sort = "";
    private boolean loading;

    public CategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    /** The grid's goods, a page more as it scrolls to its end, until the total is there. */
    @Override
    public void prepareList() {
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0) {
                    return; // a layout, not a scroll: the page may be out of sight
                }
                // One-based position of the last visible row. With 20 items and last visible index
                // 17, the position is 18, which is at least 20 − 2, so the next page loads if
                // nextPage() is positive.
                int position = view.getLayoutManager().findLastVisibleItemPosition() + 1;
                updatePosition(position);
                if (!loading && position >= adapter.getItemCount() - 2 && adapter.nextPage() > 0) {
                    load(adapter.nextPage());
                }
            }
        });
    }

    /** The order-by bar loads the list in its order; the error panel's button loads again. */
    @Override
    public void prepareViews() {
        sort = ""; // a new bar marks 综合
        view.getOrderView().setOnOrderChangeListener(order -> {
            sort = order;
            loadData(70002);
        });
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int type) {
        // Only a first load or a new order scrolls to the top; a pull-to-refresh keeps the list
        // where it is, and both fetch page 1.
        if (type == 70002) {
            view.getRecyclerView().scrollToPosition(0);
        }
        load(1);
    }

    private void load(final int page) {
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("cid", view.getCategoryId());
        map.put("sort", sort);
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        ApiHelper.call(ApiHelper.INSTANCE.getHomeGoods(ParamsHelper.buildParams(map, view.getHostActivity())), data -> {
            done(page, false);
            adapter.setPage(page, data);
        }, msg -> {
            LogUtil.error("HomeCategory-goods-->" + msg);
            done(page, true);
        });
    }

    /**
     * Ends loading and refreshing; a failed first page shows the error panel in place of the content.
     * Nothing to show when the page's views went while the answer was on its way.
     */
    private void done(int page, boolean error) {
        loading = false;
        if (view.getSwipeLayout() == null) {
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        if (page == 1) {
            view.getErrorLayout().setVisibility(error ? View.VISIBLE : View.GONE);
            view.getContentLayout().setVisibility(error ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updatePosition(int position) {
        view.getDragFloatBase().setVisibility(View.VISIBLE);
        view.getFloatNumCurrent().setText("" + position);
        view.getFloatNumTotal().setText("/" + adapter.getTotal());
        // The to-top button shows from position 5 on; INVISIBLE rather than GONE keeps its space
        // in the layout.
        view.getFloatBtnBase().setVisibility(position > 4 ? View.VISIBLE : View.INVISIBLE);
        view.getFloatToTopBase().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            updatePosition(1);
        });
    }
}
