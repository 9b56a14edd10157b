/*
 * Shows a two-pane category screen: a vertical tab list of level-1 categories beside a pager of
 * category pages, under a search bar that shows a recommended hot search word. onInflateViews
 * inflates the layout, stores the activity, tab layout and pager in static fields, marks
 * isPrepared and calls loadData. Once the fragment is also visible, loadData fills the search hint
 * and, while the pager has no adapter, calls loadCategories. loadCategories shows a skeleton and
 * requests the category list; a response fills both the tabs and the pager, and a failure shows
 * the error panel, whose button retries. Listeners keep the selected tab and the current page in
 * step.
 */
package com.prilavan.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prilavan.shoppingguide.network.ShareApiFactory;
import com.prilavan.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.prilavan.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.prilavan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.prilavan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.prilavan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.prilavan.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.prilavan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.prilavan.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prilavan.shoppingguide.util.common.DimenUtil;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.intent.IntentUtil;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.prilavan.shoppingguide.util.stat.track.event.PageStatUtil;
import com.prilavan.shoppingguide.util.stat.track.event.TrackEventBuilder;
import com.dtk.lib_net.params.ParamsHelper;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As the OnRefreshListener, a pull-to-refresh reruns loadCategories.
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * These fields are static so the static setupTabs and updateAdapterData can reach them. Every
     * onInflateViews overwrites them with the views of the newest instance, and that instance's
     * onDestroyView clears them.
     */
    static FragmentActivity activity;

    /**
     * Set to the fresh empty adapter on each loadCategories call, so updateAdapterData fills the
     * adapter of the latest load; updateAdapterData skips the update while this is null.
     */
    static CategoryLevel2FgAdapter categoryAdapter;
    static VerticalTabLayout categoryTabLayout;
    static DummyViewPager categoryPager;
    /*********************** UI相关 *******************/
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Top container that is padded by the status bar height so its content starts below the status
     * bar.
     */
    LinearLayout general_base;
    /************************ 骨架屏 ************************************/
    private SkeletonScreen skeletonScreen;
    /** The category requests, dropped with the view. */
    private final CompositeDisposable requests = new CompositeDisposable();

    public static IndexCategoryPro2Fg newInstance() {
        // An empty Bundle is attached, so getArguments returns a Bundle rather than null for this
        // fragment.
        Bundle bdl = new Bundle();
        IndexCategoryPro2Fg f = new IndexCategoryPro2Fg();
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView belongs to the base class; with attachToRoot false the layout is not added to
        // container here.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        general_base = rootView.findViewById(R.id.index_category_top_base);
        int topPadding = DimenUtil.getStatusBarHeight();
        general_base.setPadding(0, topPadding, 0, 0);
        categoryTabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        categoryPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // The edge glow is shown even when the pager content cannot scroll further.
        categoryPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // isPrepared must be true before loadData runs. loadData does nothing until both
        // isPrepared and isUserVisible are true.
        activity = getActivity();
        isPrepared = true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending request so its callbacks no longer reach views being unbound,
        // and unlike dispose it leaves the container usable for a later load.
        requests.clear();
        // The statics are cleared only when they were set by an instance with this same activity.
        if (activity == getActivity()) {
            activity = null;
            categoryAdapter = null;
            categoryTabLayout = null;
            categoryPager = null;
        }
        // Nulls the six @Bind fields through the view binder.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        // Records a click event, then opens search with the word chosen by the last showHotSearch.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackEventBuilder builder = new TrackEventBuilder();
                builder.setEventType("click");
                builder.setEventName("超级分类搜索");
                builder.setEventPosition("超级分类");
                builder.setEventMode("normal");
                PageStatUtil.onEvent(activity.getApplicationContext(), builder.getEventType(), builder.getEventName(), builder.getEventPosition(), builder.getEventMode(), builder.getEventData());
                // The route string is built from the same position and name that were logged just
                // above.
                String statParam = PageStatUtil.buildEventRoute(false, builder.getEventPosition(), builder.getEventName());
                IntentUtil.startSearch(activity, "intent_search_from_normal_start", statParam, hotSearchWord);
            }
        });
        bindTabListeners();
        bindNetSettingClick();
    }

    public void bindNetSettingClick(){
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the device network settings from the error panel's link.
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void initData() {}

    @Override
    public void onNewIntent(Intent intent) {}


    /**
     * 展示热搜
     */
    private void showHotSearch() {
        // tvSearch is null before binding and after unbind, and then no hint is set.
        if(tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // Starts from an empty word so getName below has an object. The loop keeps the last
            // entry whose assign is 1: for assigns [0, 1, 1] the third entry wins, and with no
            // match the empty word stays and the hint falls back to 搜索.
            hotSearchWord = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) hotSearchWord = gshn; // 推荐热搜词
            }
            String name = hotSearchWord.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    Goods_Search_Hot_New hotSearchWord;

    /**
     * Picking a tab moves the pager to the same position, and settling on a page checks the
     * matching tab; reselecting a tab changes nothing.
     */
    private void bindTabListeners() {
        categoryTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItem tabItem, int position) {
                categoryPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tabItem, int position) {

            }
        });
        categoryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                categoryTabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets to a loading state before the request. The skeleton is shown, the content is made
     * invisible, the error panel is hidden, and the pager gets a fresh empty adapter. Once the
     * pager has an adapter, loadData no longer starts a load. Also reached from the reload button
     * and from onRefresh.
     */
    private void loadCategories() {
        // The skeleton covers linearCategoryBase, which is made invisible until data arrives.
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categotyDataList = new ArrayList<>();
        // The adapter starts with an empty list and is filled later through updateAdapterData.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categotyDataList, categoryPager, "超级分类");
        categoryPager.setAdapter(categoryAdapter);
        // Pages are separated by an 80 dp gap painted white.
        categoryPager.setPageMargin(DimenUtil.dp2px(80.0));
        categoryPager.setPageMarginDrawable(new ColorDrawable(
                activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        // The route goes in the r parameter; ParamsHelper.buildParams builds the request
        // parameters from this map and the activity.
        Map<String, String> map = new HashMap<String, String>();
        map.put("r", "list/cates");
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the views are touched; adding it to requests lets onDestroyView cancel it.
        requests.add(ShareApiFactory.create("http://api.shop.example/").getCategoryList(ParamsHelper.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryList) throws Exception {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryList.getStatus());
                        // A null response is handled like a failed request and shows the error
                        // panel.
                        if (responseCategoryList != null) {
                            List<CategoryLevel1> categotyDataList = responseCategoryList.getData();
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // Both the tabs and the pager receive the same list, so tab position i
                            // and page position i name the same category, which the tab and page
                            // listeners rely on.
                            setupTabs(categotyDataList);
                            updateAdapterData(categotyDataList);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error hides the skeleton and shows the reload panel.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));
    }

    private void showErrorView() {
        // The panel is null after unbind, and then a late error is ignored.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // The button reruns loadCategories, which hides the panel again and restarts the
            // skeleton.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }

    private void showSkeleton() {
        // Hides any earlier skeleton first, so a retry does not leave the previous one showing.
        hideSkeleton();
        // The shimmer sweeps at a 30 degree angle, taking 1000 ms per pass.
        skeletonScreen = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        // skeletonScreen is null until the first showSkeleton, so hiding before then does nothing.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    protected void loadData() {
        // loadData is called both from onInflateViews and, through the base class flags, when the
        // fragment becomes visible; only a call where both flags hold does work.
        if (isUserVisible && isPrepared) {
            showHotSearch();
            // Any exception from the adapter check or from starting the load is logged here and
            // not thrown to the caller.
            try {
                if (categoryPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, a page view is recorded under the same position
        // name used by the search click.
        EventTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true for every key code except back; event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Checks for a category with a non-empty image and stops at the first one. With an image, the
     * tabs get weight 0.3 and the pager 0.7; without one, the weights are 0.25 and 0.75. Width 0
     * lets the weights split the parent's width: on a 1000 px row, 0.3 and 0.7 give 300 px and 700
     * px.
     */
    public static void setupTabs(List<CategoryLevel1> categotyDataList) {
        boolean isHaveImg = false;
        for (CategoryLevel1 category : categotyDataList) {
            String image = category.getImage();
            if (!TextUtils.isEmpty(image)) {
                isHaveImg = true;
                break;
            }
        }
        // 有图片时加宽左侧标签栏
        if (isHaveImg) {
            categoryTabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f));
            categoryPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            categoryTabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f));
            categoryPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f));
        }

        // Each tab is 45 dp tall whatever its content.
        categoryTabLayout.setTabHeight(DimenUtil.dp2px(45.0));
        CategoryTabAdapter adapter = new CategoryTabAdapter(activity, categotyDataList);
        categoryTabLayout.setTabAdapter(adapter);
    }

    /**
     * Writes the list into the pager adapter that loadCategories installed.
     */
    public static void updateAdapterData(List<CategoryLevel1> categotyDataList) {
        if (categoryAdapter != null) {
            categoryAdapter.setData(categotyDataList);
        }
    }


    @Override
    public void onRefresh() {
        // A refresh repeats the full load, rebuilding the adapter, showing the skeleton and
        // sending the request again.
        loadCategories();
    }
}
