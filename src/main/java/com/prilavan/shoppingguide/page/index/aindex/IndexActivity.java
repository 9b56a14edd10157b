/*
 * Makes one fragment per entry of TABS, adds them all to the content area in one transaction, and
 * adds one equal-width label per entry to the bar, so a label's child index is its tab index.
 * Every switch goes through showTab(int), which shows one fragment, hides the rest, recolors the
 * labels and records the index in TabStateManager. The back key and new intents go to the fragment
 * at that recorded index, and both refresh methods end in the home fragment's static
 * refreshHomeData.
 */
package com.prilavan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.manager.tab.TabStateManager;
import com.prilavan.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.prilavan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.prilavan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.prilavan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.prilavan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.prilavan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.prilavan.shoppingguide.ui.activity.base.BaseActivity;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The index screen: the index tabs in a bottom bar. A tap shows that tab and hides the others;
 * TabStateManager keeps the current tab, which gets the back key and new intents.
 */
public class IndexActivity extends BaseActivity {

    /** Makes a tab's fragment by its newInstance. */
    private interface Maker {
        /**
         * tag is the fragment's manager tag, its tab index as text; a maker may ignore it, as the
         * category tab's does.
         */
        BaseChildFragment make(String tag);
    }

    /** A tab's static key method, asked for the back key: true when the tab takes it, false lets the screen leave. */
    private interface KeyRoute {
        /**
         * Receives only back-key events, since onKeyDown checks the key code first.
         */
        boolean takesKey(int keyCode, KeyEvent event);
    }

    private static class Tab {
        final String title;
        final Maker maker;
        final KeyRoute keyRoute;

        Tab(String title, Maker maker, KeyRoute keyRoute) {
            this.title = title;
            this.maker = maker;
            this.keyRoute = keyRoute;
        }
    }

    /** The bar's tabs in order, each with its static key method; 收藏 has none and takes no key. */
    private static final List<Tab> TABS = Arrays.asList(
            new Tab("首页", IndexHomeNewFragment::newInstance, IndexHomeNewFragment::onBackKey),
            new Tab("超级分类", tag -> IndexCategoryPro2Fg.newInstance(), IndexCategoryPro2Fg::isNotBackKey),
            new Tab("9块9", IndexNineNewFragment::newInstance, IndexNineNewFragment::shouldHandleKey),
            new Tab("限时抢", IndexDdqNewFragment::newInstance, IndexDdqNewFragment::isNotBackKey),
            new Tab("收藏", IndexCollectFragment::newInstance, (keyCode, event) -> false),
            new Tab("我的", IndexPersonalCenterFragment::newInstance, IndexPersonalCenterFragment::isNotBackKey));

    /**
     * Index-aligned with TABS and with the bar's children; filled in initView.
     */
    private BaseChildFragment[] fragments;
    private LinearLayout tabBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabBar = findViewById(R.id.index_tab_bar);
        fragments = new BaseChildFragment[TABS.size()];
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TABS.size(); i++) {
            String tag = String.valueOf(i);
            // After the activity is recreated the manager still holds the fragments under tags "0"
            // to "5", so they are reused rather than added twice.
            fragments[i] = (BaseChildFragment) manager.findFragmentByTag(tag);
            if (fragments[i] == null) {
                fragments[i] = TABS.get(i).maker.make(tag);
                transaction.add(R.id.index_content, fragments[i], tag);
                if (i > 0) {
                    // hidden from the start, so that a tab not yet shown does not count as seen
                    transaction.hide(fragments[i]);
                }
            }
            TextView tab = new TextView(this);
            tab.setText(TABS.get(i).title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(this);
            // Zero width with weight 1 gives every label an equal share; labels are appended, so
            // the bar must start empty for child i to be tab i.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Committed at once, so the fragments are in place before showTab's own transaction shows
        // and hides them.
        transaction.commitNow();
        // Always opens on the first tab, after recreation too, which resets TabStateManager to
        // "0".
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.index_tab_selected : R.color.index_tab_normal));
        }
        transaction.commitNow();
        // Recorded after the commit, so the back key and new intents go to the tab actually on
        // screen.
        TabStateManager.setCurrentTab(String.valueOf(index));
    }

    /** Shows the tab of this title. */
    public void showTab(String title) {
        for (int i = 0; i < TABS.size(); i++) {
            // Titles match exactly: showTab("9块9") shows index 2, and an unknown title changes
            // nothing.
            if (TABS.get(i).title.equals(title)) {
                showTab(i);
            }
        }
    }

    /** The current tab's index, -1 when there is none. */
    private int currentTab() {
        // Parses the stored string: "3" gives the fourth tab, and "-1", before any tab was shown,
        // gives none.
        return Integer.parseInt(TabStateManager.getCurrentTab());
    }

    @Override
    public void onClick(View v) {
        showTab(tabBar.indexOfChild(v));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int current = currentTab();
        // Only the back key is offered to the current tab; when takesKey returns true the event is
        // consumed, otherwise the activity's default handling runs, which can close the screen.
        // The 收藏 tab's lambda always returns false.
        if (current >= 0 && keyCode == KeyEvent.KEYCODE_BACK && TABS.get(current).keyRoute.takesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int current = currentTab();
        if (current >= 0) {
            // Only the tab on screen gets the intent; hidden tabs never see it.
            fragments[current].onNewIntent(intent);
        }
    }

    /** Called by the home pick page's refresh: the home header loads again. */
    public void refreshHomeHeader() {
        IndexHomeNewFragment.refreshHomeData();
    }

    /**
     * Called by the home pick page's refresh: the home header's sign-in and message state load
     * again; the home tab's one refresh (refreshHomeData) loads them with the header.
     */
    public void refreshHomeState() {
        IndexHomeNewFragment.refreshHomeData();
    }
}
