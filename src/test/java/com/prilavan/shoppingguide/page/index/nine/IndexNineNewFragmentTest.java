/*
 * Robolectric tests that open the index screen's 9块9 tab and check IndexNineNewFragment, along
 * with the NineGatherGoodsListActivity that its navigation entries start. Every test builds its
 * own IndexActivity and switches to the tab through openTab. It then waits with await on view
 * conditions until the answers from the TestServer rule have been applied, because the assertions
 * hold only after loading. The fixed counts used here come from the server's data: 3 navigation
 * entries, 5 goods tabs, 6 goods on the first page and 8 valid gathered goods. The last test
 * drives the pull-to-refresh through the SwipeToLoadLayout stub with synthetic touch events.
 */
package com.prilavan.shoppingguide.page.index.nine;

import static com.prilavan.shoppingguide.TestServer.await;
import static com.prilavan.shoppingguide.TestServer.down;
import static com.prilavan.shoppingguide.TestServer.tab;
import static com.prilavan.shoppingguide.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 9块9 tab of the index screen, and the gathered goods list that its navigation entries open. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    /**
     * Serves the data that the screens load; failureShowsTheErrorPanelsAndReloadLoads switches it
     * off with down() before building anything and back on with server.up().
     */
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Selects the tab by its visible title and hands back the fragment the index shows for it,
     * which the tests then read through its getters.
     */
    private static IndexNineNewFragment openTab(IndexActivity index) {
        index.showTab("9块9");
        return tab(index, IndexNineNewFragment.class);
    }

    /** Goods in the list of the pager's page i (-1 before it loads). */
    private static int pageCount(ViewPager pager, int i) {
        // Goes through the adapter's instantiateItem instead of the pager's child views, so it
        // reaches a page that has been made but is not on screen; the cast assumes every page is a
        // NineGoodsPageFragment.
        return count(((NineGoodsPageFragment) pager.getAdapter().instantiateItem(pager, i)).getRecyclerView());
    }

    /**
     * Keeping -1 apart from 0 lets a loaded but empty list, as on the 美妆 tag, be told apart from
     * one that is still waiting.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theTabShowsEntriesAndGoodsTabs() throws Exception {
        IndexNineNewFragment nine = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        RecyclerView navigation = nine.getRecyclerView();
        ViewPager pager = nine.getViewPager();
        // All three must hold together: the navigation list has laid out its 3 entries, the pager
        // has its adapter, and the first goods page lists its 6 goods.
        await(() -> navigation.getChildCount() == 3 && pager.getAdapter() != null && pageCount(pager, 0) == 6);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(-1, pageCount(pager, 1)); // made beside the first page, not yet seen: not loaded
        pager.setCurrentItem(3); // 美妆: a tag with no goods
        // Fetched through the adapter so that its list and panels can be watched while the tag
        // loads.
        NineGoodsPageFragment empty = (NineGoodsPageFragment) pager.getAdapter().instantiateItem(pager, 3);
        // A count of 0 rather than -1 shows the load finished with no goods, and the hidden
        // loading panel shows it stopped waiting; the next line then tells an empty answer apart
        // from a failed one.
        await(() -> count(empty.getRecyclerView()) == 0 && !empty.getLoadingLayout().isShown());
        assertFalse(empty.getErrorLayout().isShown());
        // The same title is the heading that the gathered list opened from this entry shows in the
        // next test.
        assertEquals("9块9包邮", text(navigation.getChildAt(0), R.id.tv_nine_navigation_title));
    }

    @Test
    public void aNavigationEntryOpensItsGatheredList() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView navigation = openTab(index).getRecyclerView();
        await(() -> navigation.getChildCount() == 3);
        // Robolectric records the activity that this click starts instead of launching it, so the
        // next line builds NineGatherGoodsListActivity from that recorded Intent, with whatever
        // extras the entry put in it.
        navigation.getChildAt(0).performClick();
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        View root = gather.getWindow().getDecorView();
        assertEquals("9块9包邮", text(root, R.id.tv_goods_list_title));
        RecyclerView list = gather.getRecyclerView();
        // The first load gives at least 6 goods; scrolling to the last of them has the list fetch
        // the rest, up to the full 8.
        await(() -> count(list) >= 6);
        list.scrollToPosition(count(list) - 1);
        await(() -> count(list) == 8); // its valid goods
        // Position 7 is the eighth and last item, and the float button's counter is one-based, so
        // it must read 8 over a total of /8.
        list.scrollToPosition(7);
        await(() -> text(root, R.id.tv_float_btn_num_current).equals("8"));
        assertEquals("/8", text(root, R.id.tv_float_btn_num_total));
        assertTrue(gather.getFloatBtnLayout().isShown());
        // The float button must hide once to-top has brought the list back to its start.
        gather.getToTopLayout().performClick();
        await(() -> !gather.getFloatBtnLayout().isShown());
        // The back arrow in the title bar finishes the activity.
        root.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }

    @Test
    public void failureShowsTheErrorPanelsAndReloadLoads() throws Exception {
        // Switched off before anything is built, so the first loads of the tab and of the list
        // both fail.
        down();
        IndexNineNewFragment nine = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        // Built directly with the intent_tag extra set to nine rather than through a navigation
        // click, so that both screens start against the same down server.
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                new Intent().putExtra("intent_tag", "nine")).setup().get();
        // Both failure panels, the tab's reload panel and the list's error panel, must appear
        // before the server comes back.
        await(() -> nine.getErrorReloadLayout().isShown() && gather.getErrorLayout().isShown());

        // With the server back, each screen is reloaded by its own button.
        server.up();
        nine.getErrorReloadButton().performClick();
        gather.getErrorReloadButton().performClick();
        // A pager adapter and at least 6 listed goods show that both reloads succeeded; after
        // that, neither error panel may remain.
        await(() -> nine.getViewPager().getAdapter() != null && count(gather.getRecyclerView()) >= 6);
        assertFalse(nine.getErrorReloadLayout().isShown() || gather.getErrorLayout().isShown());
    }

    /**
     * Sends a down at y=100, moves to 200 and then 600, and lifts at 600. In the SwipeToLoadLayout
     * stub the pull counts half the distance, (600 − 100) / 2 = 250 px, which passes its 64 dp
     * threshold at any density below about 3.9. With refreshing disabled, the stub ignores all
     * four events.
     */
    private static void pull(View view) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {100, 200, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void theAppBarOffsetTurnsThePullToRefreshOnAndOffAndARefreshKeepsTheGoodsTab() throws Exception {
        IndexNineNewFragment nine = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        await(() -> nine.getViewPager().getAdapter() != null);
        PagerAdapter first = nine.getViewPager().getAdapter();
        // Goods tab 2 is chosen without animation so the refresh below can be checked to keep it.
        nine.getViewPager().setCurrentItem(2, false);

        // Collapsing the app bar makes the fragment's static verticalOffset negative, the state in
        // which the pull must be refused.
        nine.getAppBarLayout().setExpanded(false, false);
        await(() -> IndexNineNewFragment.verticalOffset < 0);
        pull(nine.getSwipeLayout());
        // No view condition signals that a refresh did not happen, so the looper is run for about
        // 300 ms to give one time to replace the adapter before checking that it did not.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The same adapter instance means the pull with the bar collapsed did not refresh.
        assertSame(first, nine.getViewPager().getAdapter());

        nine.getAppBarLayout().setExpanded(true, false);
        await(() -> IndexNineNewFragment.verticalOffset == 0);
        pull(nine.getSwipeLayout());
        // A refresh replaces the pager's adapter, so a new instance shows that the pull with the
        // bar expanded did refresh.
        await(() -> nine.getViewPager().getAdapter() != first);
        assertEquals(2, nine.getViewPager().getCurrentItem()); // the refresh keeps the goods tab
    }
}
