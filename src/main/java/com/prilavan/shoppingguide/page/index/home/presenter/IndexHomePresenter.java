/*
 * Drives the home tab. initPageData fetches the page list and builds one fragment per entry for
 * the pager and the tab strip. initHeaderData and refreshOnVisible fill the search hint, the
 * sign-in block and the message dot, and initFloatData shows the floating ad. startUpdate repeats
 * refreshOnVisible every minute until stopUpdate. pages and names are filled together in the same
 * order, so the pager adapter, getPageFragment and the category grid read matching entries.
 */
package com.prilavan.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.entity.HomeResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.prilavan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prilavan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.prilavan.shoppingguide.page.index.home.HomePickNewFragment;
import com.prilavan.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.prilavan.shoppingguide.page.index.home.IndexHomeView;
import com.prilavan.shoppingguide.ui.fragment.base.BaseFragment;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.common.LoginChecker;
import com.prilavan.shoppingguide.util.intent.IntentUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The home tab: its pages and their tabs, the header (hot words, sign-in, messages) and the floating ad. */
public class IndexHomePresenter {
    /** The hot search words; the category tab reads them too. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    /**
     * The one-minute message check; startUpdate replaces it and stopUpdate disposes it.
     */
    private Disposable update;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread, so subscribers may touch
     * views.
     */
    private <T> Flowable<T> onMain(Flowable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the common request parameters: these calls add no fields of their own.
     */
    private Map<String, String> params() {
        return ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity());
    }

    /**
     * Fills the pager and the tab strip from the page list (精选 a pick page, a category a category
     * page, a column a web column page); when it fails, the error panel offers a reload of all the
     * first load loads.
     */
    public void initPageData() {
        final View error = view.getErrorReloadBase();
        // The listener is set before the request, so a failed request already leaves a working
        // reload button; each reload sets it again.
        error.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
            refreshHomeData();
            initPageData();
            initFloatData();
        });
        ApiHelper.call(ApiHelper.INSTANCE.getHomePages(params()), list -> {
            error.setVisibility(View.GONE);
            showPages(list);
        }, msg -> {
            LogUtil.error("IndexHome-pages-->" + msg);
            error.setVisibility(View.VISIBLE);
        });
    }

    private void showPages(List<HomeResponse.Page> list) {
        // Cleared first so that a reload replaces the pages instead of appending to them; names
        // keeps the same order as pages.
        pages.clear();
        names.clear();
        for (int i = 0; i < list.size(); i++) {
            HomeResponse.Page page = list.get(i);
            if (page.getType() == 1) {
                pages.add(HomePickNewFragment.newInstance(page.getName(), page.getPage_id(), i, "home"));
            } else if (page.getType() == 2) {
                pages.add(HomeCategoryNewFragment.newInstance(page.getName(), Integer.parseInt(page.getPage_id()), i, "home"));
            } else {
                pages.add(HomeWebColumnFragment.newInstance(page.getName(), page.getUrl(), i));
            }
            names.add(page.getName());
        }
        // A new adapter is set on every load, which is how the pager learns of the replaced lists;
        // the pages live in the host fragment's child fragment manager.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names.get(position);
            }
        });
        // Bound after the adapter, so the strip reads the new titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /** The page at index; null while the pages are not there. */
    public BaseFragment getPageFragment(int index) {
        return index < pages.size() ? pages.get(index) : null;
    }

    /** The category pop-up grid: the page names. */
    public void loadCategoryGrid() {
        // Uses the names list itself, so the grid shows whatever page names the last load left,
        // and is empty before any load.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    /** The header: hot words, sign-in state and message dot. */
    public void refreshHomeData() {
        initHeaderData();
        refreshOnVisible();
    }

    /** Loads the hot words; the recommended one (assign 1) shows in the search box. */
    public void initHeaderData() {
        ApiHelper.call(ApiHelper.INSTANCE.getHotWords(params()), words -> {
            // Replaced wholesale on success; on failure the previous list and the search hint stay
            // as they were.
            hotSearchList = words;
            Goods_Search_Hot_New recommended = recommendedWord();
            if (recommended != null) {
                view.getSearchRecommendView().setText(recommended.getName());
            }
        }, msg -> LogUtil.error("IndexHome-hot-words-->" + msg));
    }

    /**
     * Returns the first word with assign 1, or null when there is none or the list is empty.
     */
    private Goods_Search_Hot_New recommendedWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    /** The sign-in state and the unread-message dot; logged out: not signed, no dot. */
    public void refreshOnVisible() {
        // No request is sent while logged out.
        if (!LoginChecker.isLogin(view.getHostActivity())) {
            showState(false, 0);
            return;
        }
        onMain(ApiHelper.INSTANCE.getHomeState(params())).subscribe(result -> {
            // A non-zero code shows "not signed" and no dot, the same as logged out; getData is
            // read only when the code is 0.
            boolean ok = result.getCode() == 0;
            showState(ok && result.getData().isSigned(), ok ? result.getData().getUnread() : 0);
        }, e -> LogUtil.error("IndexHome-state-->" + e));
    }

    private void showState(boolean signed, int unread) {
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        // Any positive unread count shows the dot; the count itself isn't displayed.
        view.getMsgPointView().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /** While the tab is shown, checks the messages once a minute. */
    public void startUpdate() {
        // Disposes any running timer first, so repeated calls leave only one.
        stopUpdate();
        // interval first fires after one minute, not at once.
        update = Flowable.interval(1, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> refreshOnVisible());
    }

    public void stopUpdate() {
        if (update != null) {
            update.dispose();
        }
    }

    /** The floating ad, when the server has one: a tap opens its link, close hides it. */
    public void initFloatData() {
        onMain(ApiHelper.INSTANCE.getHomeFloat(params())).subscribe(result -> {
            HomeResponse.FloatAd ad = result.getData();
            // A missing ad hides the panel, so an earlier ad doesn't linger.
            view.getFloatBase().setVisibility(ad == null ? View.GONE : View.VISIBLE);
            if (ad != null) {
                DraweeImageLoader.loadRoundImage(ad.getPic(), view.getFloatContentImage(), 6);
                view.getFloatContentImage().setOnClickListener(v -> openUrl(ad.getLink()));
                // Close only hides the panel; the next initFloatData call may show it again.
                view.getFloatCloseBase().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
            }
        }, e -> LogUtil.error("IndexHome-float-->" + e));
    }

    /** The search page, with the recommended word (none while none is loaded). */
    public void openSearch() {
        IntentUtil.startSearch(view.getHostActivity(), "home", "home_search", recommendedWord());
    }

    public void openUrl(String url) {
        IntentUtil.openUrl(view.getHostActivity(), url);
    }
}
