/*
 * Drives a paged two-column goods grid for one tag. init wires the grid, the scroll listener and
 * the reload button. loadData, or a scroll to the last item, calls load, which asks the server for
 * one page and hands the answer to the adapter's setPage. The loading flag is set by load and
 * cleared by done on success or failure, so a second page request cannot start while one is still
 * under way. The adapter's nextPage and getTotal, fed by each answer, decide whether more pages
 * remain.
 */
package com.prilavan.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.prilavan.shoppingguide.page.index.nine.NineGatherView;
import com.prilavan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.recycler.FloatBtnUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A 9.9 tag's goods in two columns, the next page loading when the last shows. Once the first row is
 * scrolled away, the floating button counts the goods seen while scrolling and leads to the top at rest.
 */
public class NineGatherGoodsListPresenter implements NineGatherPresenter {
    /**
     * Goods asked for per request; paging ends when the adapter holds the server's total, not when
     * a short page comes back.
     */
    private static final int PAGE_SIZE = 6;
    private final NineGatherView view;
    private final String tag;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private GridLayoutManager layoutManager;
    /**
     * True from a request until its answer or failure; the scroll listener checks it so page
     * requests never stack up.
     */
    private boolean loading;

    public NineGatherGoodsListPresenter(NineGatherView view) {
        // The tag is read from the host activity's "intent_tag" extra; getStringExtra gives null
        // when that extra is absent.
        this(view, view.getHostActivity().getIntent().getStringExtra("intent_tag"));
    }

    public NineGatherGoodsListPresenter(NineGatherView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void init() {
        layoutManager = new GridLayoutManager(view.getHostActivity(), 2);
        view.getRecyclerView().setLayoutManager(layoutManager);
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnUtil.showScrollState(view.getFloatBtnNumLayout(), view.getToTopLayout(), newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                showFloatBtn(last);
                // Example: with total 20 and 12 goods held after page 2, the last visible position
                // 11 equals getItemCount() - 1 and nextPage gives 3, so page 3 loads; once 20 are
                // held nextPage gives 0 and paging stops.
                if (!loading && last >= adapter.getItemCount() - 1 && adapter.nextPage() > 0) {
                    load(adapter.nextPage());
                }
            }
        });
        // Reload passes 70002, so the loading panel replaces the error panel while page 1 is
        // fetched again.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    /** The list that scrolled last owns the floating button (the 9.9 tabs share one). */
    private void showFloatBtn(int last) {
        FloatBtnUtil.showPosition(view.getFloatBtnLayout(), layoutManager, last, adapter.getTotal());
        view.getToTopLayout().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
    }

    @Override
    public void loadData(int type) {
        view.getErrorLayout().setVisibility(View.GONE);
        // Only 70002 shows the loading panel; a 70001 refresh relies on the swipe layout's
        // indicator, which done clears.
        view.getLoadingLayout().setVisibility(type == 70002 ? View.VISIBLE : View.GONE);
        load(1);
    }

    private void load(int page) {
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("tag", tag);
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        // On success done runs before setPage so loading is already false; page 1 replaces the
        // goods and later pages append to them.
        ApiHelper.call(ApiHelper.INSTANCE.getNineGoods(ParamsHelper.buildParams(map, view.getHostActivity())), data -> {
            done();
            adapter.setPage(page, data);
        }, this::fail);
    }

    /** The error panel while no goods show; else a later scroll asks for the page again. */
    private void fail(String msg) {
        done();
        LogUtil.error("NineGather-goods-->" + msg);
        if (adapter.getItemCount() == 0) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }

    private void done() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        // Clears the swipe indicator as well, which ends the 70001 refresh path.
        view.getSwipeLayout().setRefreshing(false);
    }
}
