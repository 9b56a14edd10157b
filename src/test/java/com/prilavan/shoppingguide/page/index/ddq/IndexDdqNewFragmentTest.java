/*
 * Tests the 限时抢 tab, whose rounds are pages of a ViewPager titled by a RecyclerIndicatorView.
 * openTab builds the activity, shows the tab and keeps the fragment and its indicator. Pages are
 * found by the FragmentPagerAdapter tag, and each page's list is its swipe_target RecyclerView. A
 * round counts as marked when its title holder has a background. The tests check the initial
 * round, switching rounds, the floating counter and to-top button, and the error panel and reload
 * on both the page and the tab.
 */
package com.prilavan.shoppingguide.page.index.ddq;

import static com.prilavan.shoppingguide.TestServer.await;
import static com.prilavan.shoppingguide.TestServer.down;
import static com.prilavan.shoppingguide.TestServer.tab;
import static com.prilavan.shoppingguide.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.prilavan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 限时抢 tab of the index screen, its rounds and their lists. */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    @Rule
    public final TestServer server = new TestServer();
    private IndexDdqNewFragment tab;
    private RecyclerIndicatorView indicator;

    private void openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab("限时抢");
        tab = tab(activity, IndexDdqNewFragment.class);
        indicator = tab.getView().findViewById(R.id.recycler_indicator);
    }

    /** The page of the round at index, once it is made. */
    private View page(int index) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position;
        // a page that has not been made yet gives null.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return page == null ? null : page.getView();
    }

    private RecyclerView list(int index) {
        return page(index) == null ? null : page(index).findViewById(R.id.swipe_target);
    }

    /** The indicator marks the title of the round at index as the selected one. */
    private boolean marked(int index) {
        RecyclerView.ViewHolder title = indicator.findViewHolderForAdapterPosition(index);
        // A title holder that is off-screen or not yet laid out is null and counts as unmarked.
        return title != null && title.itemView.getBackground() != null;
    }

    private boolean shows(int index, int items) {
        // Requires both the expected item count and laid-out rows, so a wait ends only after the
        // list has drawn.
        return list(index) != null && list(index).getAdapter().getItemCount() == items && list(index).getChildCount() > 0;
    }

    @Test
    public void theTabShowsTheRoundsWithTheCurrentOneAndSwitches() throws Exception {
        openTab();
        // Round 2 opens as current; its seven items are six goods plus an empty module.
        await(() -> shows(2, 7));
        // Each title is the time and the round's state, separated by a newline.
        assertEquals("08:00\n已开抢", ((TextView) indicator.getChildAt(0)).getText().toString());
        assertEquals("12:00\n抢购中", ((TextView) indicator.getChildAt(2)).getText().toString());
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(marked(2));

        indicator.getChildAt(3).performClick();
        await(() -> shows(3, 5));
        assertEquals(3, pager.getCurrentItem());
        assertEquals("15:00\n即将开抢", ((TextView) indicator.getChildAt(3)).getText().toString());
        // Goods in a round that has not started show its start time where sold counts otherwise
        // go.
        assertEquals("15:00开抢", text(list(3).getChildAt(0), R.id.tv_goods_sales));

        pager.setCurrentItem(4);
        // Waits until page 4 exists, shows its empty panel and is marked.
        await(() -> page(4) != null && page(4).findViewById(R.id.relative_empty_base).isShown() && marked(4));
        assertFalse(marked(3));
        assertEquals(2, list(4).getAdapter().getItemCount()); // all its goods ended: two empty modules
    }

    @Test
    public void aRoundListShowsItsGoodsAnEmptyModuleTheCounterAndRefreshes() throws Exception {
        openTab();
        await(() -> shows(2, 7));
        RecyclerView list = list(2);
        assertEquals("半身裙 女装精选款", text(list.getChildAt(0), R.id.tv_goods_title));
        assertTrue(text(list.getChildAt(0), R.id.tv_goods_sales).startsWith("已售"));
        // Item 2 is an empty module placed among the goods.
        list.scrollToPosition(2);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof ModulesEmptyVH);

        View floatBtn = tab.getView().findViewById(R.id.relative_float_btn);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(3); // another round's list is set up; back on this one, its to-top is this one's
        await(() -> shows(3, 5));
        pager.setCurrentItem(2);
        list.scrollToPosition(6);
        await(floatBtn::isShown);
        // Scrolled to item 6, the counter reads 6 of 6: the empty module is not counted.
        assertEquals("6", text(floatBtn, R.id.tv_float_btn_num_current)); // goods only, not the empty module
        assertEquals("/6", text(floatBtn, R.id.tv_float_btn_num_total));
        tab.getView().findViewById(R.id.linear_float_btn_to_top).performClick();
        await(() -> !floatBtn.isShown());

        down();
        ((SwipeToLoadLayout) page(2).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        await(() -> page(2).findViewById(R.id.linear_net_error_reload).isShown());
        server.up();
        page(2).findViewById(R.id.btn_net_error_reload).performClick();
        await(() -> !page(2).findViewById(R.id.linear_net_error_reload).isShown() && shows(2, 7));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndReloads() throws Exception {
        // The server goes down before the tab opens, so the first load fails and the error panel
        // appears in the tab's own view.
        down();
        openTab();
        View error = tab.getView().findViewById(R.id.linear_net_error_reload);
        await(error::isShown);
        server.up();
        tab.getView().findViewById(R.id.btn_net_error_reload).performClick();
        await(() -> !error.isShown() && shows(2, 7));
    }
}
