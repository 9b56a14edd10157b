package com.prilavan.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** J7: the 9块9 tab of the index screen; J8: the gathered goods list that its navigation entries open. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("shopguide.api", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("shopguide.api");
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static IndexNineNewFragment openTab(IndexActivity index) {
        index.showTab("9块9");
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNewFragment) {
                return (IndexNineNewFragment) fragment;
            }
        }
        throw new AssertionError("no 9块9 tab");
    }

    /** Goods in the list of the pager's first page. */
    private static int pageCount(ViewPager pager) {
        return count(((NineGoodsPageFragment) pager.getAdapter().instantiateItem(pager, 0)).getRecyclerView());
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsEntriesAndGoodsTabsAndAnEntryOpensItsGatheredList() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        IndexNineNewFragment nine = openTab(index);
        RecyclerView navigation = nine.getRecyclerView();
        ViewPager pager = nine.getViewPager();
        waitFor(() -> navigation.getChildCount() == 3 && pager.getAdapter() != null && pageCount(pager) == 6);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3); // 美妆: a tag with no goods
        NineGoodsPageFragment empty = (NineGoodsPageFragment) pager.getAdapter().instantiateItem(pager, 3);
        waitFor(() -> count(empty.getRecyclerView()) == 0 && !empty.getLoadingLayout().isShown());
        assertFalse(empty.getErrorLayout().isShown());

        assertEquals("9块9包邮", text(navigation.getChildAt(0), R.id.tv_nine_navigation_title));
        navigation.getChildAt(0).performClick();
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        View root = gather.getWindow().getDecorView();
        assertEquals("9块9包邮", text(root, R.id.tv_goods_list_title));
        RecyclerView list = gather.getRecyclerView();
        waitFor(() -> count(list) >= 6);
        list.scrollToPosition(count(list) - 1);
        waitFor(() -> count(list) == 10);
        list.scrollToPosition(9);
        waitFor(() -> text(root, R.id.tv_float_btn_num_current).equals("10"));
        assertEquals("10", text(root, R.id.tv_float_btn_num_total));
        assertTrue(gather.getFloatBtnLayout().isShown());
        gather.getToTopLayout().performClick();
        waitFor(() -> !gather.getFloatBtnLayout().isShown());
        root.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }

    @Test
    public void failureShowsTheErrorPanelsAndReloadLoads() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("shopguide.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        IndexNineNewFragment nine = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                new Intent().putExtra("intent_tag", "nine")).setup().get();
        waitFor(() -> nine.getErrorReloadLayout().isShown() && gather.getErrorLayout().isShown());

        System.setProperty("shopguide.api", server.url());
        nine.getErrorReloadButton().performClick();
        gather.getErrorReloadButton().performClick();
        waitFor(() -> nine.getViewPager().getAdapter() != null && count(gather.getRecyclerView()) >= 6);
        assertFalse(nine.getErrorReloadLayout().isShown() || gather.getErrorLayout().isShown());
    }

    private static void pull(View view) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {100, 200, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void theAppBarOffsetTurnsThePullToRefreshOnAndOff() throws Exception {
        IndexNineNewFragment nine = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        waitFor(() -> nine.getViewPager().getAdapter() != null);
        PagerAdapter first = nine.getViewPager().getAdapter();

        nine.getAppBarLayout().setExpanded(false, false);
        waitFor(() -> IndexNineNewFragment.verticalOffset < 0);
        pull(nine.getSwipeLayout());
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(first, nine.getViewPager().getAdapter());

        nine.getAppBarLayout().setExpanded(true, false);
        waitFor(() -> IndexNineNewFragment.verticalOffset == 0);
        pull(nine.getSwipeLayout());
        waitFor(() -> nine.getViewPager().getAdapter() != first);
    }
}
