/*
 * Loads the 9.9 page in one request and lays it out. show fills a four-column navigation grid,
 * whose taps open NineGatherGoodsListActivity, and rebuilds the pager with one
 * NineGoodsPageFragment per tab while keeping the selected tab. fail shows the error panel only
 * when there is no pager yet. Both go through done, which hides loading and ends the swipe
 * refresh, so either outcome stops every spinner.
 */
package com.prilavan.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.prilavan.shoppingguide.page.index.nine.IndexNineNewView;
import com.prilavan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.prilavan.shoppingguide.page.index.nine.NineGoodsPageFragment;
import com.prilavan.shoppingguide.page.index.nine.bean.NineNewDataBean;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.intent.IntentUtil;

import java.util.HashMap;
import java.util.List;

/** The 9.9 page: navigation entries (a tap opens the tag's gathered list) and a pager page per goods tab. */
public class IndexNineNewPresenter {
    private final IndexNineNewView view;

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    /** 70002: the first load (or a reload), under the loading panel; 70001: a refresh. */
    public void loadData(int type) {
        // Any earlier error panel is hidden first; a refresh (70001) leaves the loading panel
        // hidden.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(type == 70002 ? View.VISIBLE : View.GONE);
        ApiHelper.call(ApiHelper.INSTANCE.getNinePage(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity())),
                this::show, this::fail);
    }

    /**
     * Pull-to-refresh entry point: the same request, without the loading panel.
     */
    public void refresh() {
        loadData(70001);
    }

    /** Opens a pushed link. */
    public void jumpPage(String url) {
        IntentUtil.openUrl(view.getHostActivity(), url);
    }

    private void show(NineNewDataBean data) {
        done();
        // Every show sets a fresh four-column layout manager and adapter, replacing the previous
        // grid.
        view.getRecyclerView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        view.getRecyclerView().setAdapter(new NavigationAdapter(data.getNavigation()));
        // The pager adapter reads this list for the count, the titles and new fragments, so it
        // always serves this response's tabs.
        final List<NineNewDataBean.Entry> tabs = data.getTabs();
        int current = view.getViewPager().getCurrentItem(); // a refresh keeps the goods tab
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getChildFragManager()) {
            @Override
            public Fragment getItem(int position) {
                // Builds a new fragment per position; FragmentStatePagerAdapter calls this again
                // when it has to recreate a page the user returns to.
                return NineGoodsPageFragment.newInstance(tabs.get(position).getTag());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // Restored without animation. It was read before setAdapter, which resets the pager to the
        // first page, so tab 2 stays tab 2 after a refresh.
        view.getViewPager().setCurrentItem(current, false);
        // The strip is bound again after each rebuild, so its titles follow the new tabs.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /** The error panel while nothing shows; a failed refresh keeps what shows. */
    private void fail(String msg) {
        done();
        LogUtil.error("IndexNineNew-page-->" + msg);
        // The reload button's listener is set only here, on a failure while nothing is shown.
        if (view.getViewPager().getAdapter() == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
        }
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    /**
     * Binds navigation entries to item_nine_navigation cells, holding the list it was given, so
     * each response gets a new adapter.
     */
    private class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<NineNewDataBean.Entry> entries;

        NavigationAdapter(List<NineNewDataBean.Entry> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous ViewHolder is enough because binding looks its views up each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_nine_navigation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final NineNewDataBean.Entry entry = entries.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_nine_navigation_title)).setText(entry.getTitle());
            DraweeImageLoader.loadRoundImage(entry.getPic(),
                    holder.itemView.findViewById(R.id.img_nine_navigation_pic), 22f);
            // Each bind replaces the listener, so a recycled cell opens its current entry.
            holder.itemView.setOnClickListener(v -> view.getHostActivity().startActivity(
                    new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class)
                            .putExtra("intent_title", entry.getTitle()).putExtra("intent_tag", entry.getTag())));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
