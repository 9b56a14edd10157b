/*
 * Loads the rounds and builds the rounds tab. initPages shows the loading panel and calls the API;
 * the answer either builds the pager and indicator or shows the error panel, whose button starts
 * over. Both outcomes pass loaded() first, which drops answers arriving after the views are gone.
 */
package com.prilavan.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.prilavan.shoppingguide.model.RushBuyRoundBean;
import com.prilavan.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.prilavan.shoppingguide.page.index.ddq.IndexDdqView;
import com.prilavan.shoppingguide.ui.widget.HackyViewPager;
import com.prilavan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.prilavan.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void initPages() {
        // The error panel is hidden on every attempt, so a retry from its button starts clean.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The map is empty, so only what ParamsHelper adds goes with the request.
        ApiHelper.call(ApiHelper.INSTANCE.getDdqRounds(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity())), rounds -> {
            if (loaded()) {
                showRounds(rounds);
            }
        }, msg -> {
            if (loaded()) {
                showError(msg);
            }
        });
    }

    /** Hides the loading panel; false when the tab's views are gone before the answer came. */
    private boolean loaded() {
        // A null loading layout means the views were destroyed; then nothing else is touched.
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        return true;
    }

    private void showError(String msg) {
        LogUtil.error("IndexDdq-rounds-->" + msg);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(v -> initPages());
    }

    /** The current round is the last one started; each title is the round's time and its state. */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // Stays 0 when no round has started. Example: is_started 1, 1, 0 gives current 1.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getIs_started() == 1) {
                current = i;
            }
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rounds.size(); i++) {
            // Three labels chosen by condition: a round not started, the current round, and any
            // other started round.
            String state = rounds.get(i).getIs_started() == 0 ? "即将开抢" : i == current ? "抢购中" : "已开抢";
            titles.add(rounds.get(i).getRound_show() + "\n" + state);
        }
        final RecyclerIndicatorView indicator = view.getIndicatorView();
        final HackyViewPager pager = view.getViewPager();
        // Uses the child fragment manager, so the round pages belong to this tab's fragment.
        pager.setAdapter(new FragmentPagerAdapter(view.getChildFragManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.select(position);
            }
        });
        // Indicator clicks set the pager's page, and the page listener above selects the
        // indicator, so each follows the other.
        indicator.setTitles(titles, pager::setCurrentItem);
        indicator.select(current);
        pager.setCurrentItem(current);
    }
}
