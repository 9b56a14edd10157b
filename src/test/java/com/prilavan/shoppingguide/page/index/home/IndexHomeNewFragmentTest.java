/*
 * Tests the index screen's home tab: its header, its pages, the category pop-up and the floating
 * widgets. open() signs in, builds the activity, takes the fragment tagged "0" and waits for a
 * test-specific condition. Pages are read through IndexHomeNewFragment's static viewPager and its
 * FragmentPagerAdapter: page 0 is the pick page, pages 1 to 3 are category pages and page 4 is the
 * web column. The floating counter and buttons are static getters on the same class, read
 * whichever page is showing. tap, opened and push return the next started activity, which is where
 * link openings show up.
 */
package com.prilavan.shoppingguide.page.index.home;

import static com.prilavan.shoppingguide.TestServer.await;
import static com.prilavan.shoppingguide.TestServer.down;
import static com.prilavan.shoppingguide.TestServer.pressBack;
import static com.prilavan.shoppingguide.TestServer.show;
import static com.prilavan.shoppingguide.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.prilavan.shoppingguide.page.personal.login.UserLoginActivity;
import com.prilavan.shoppingguide.page.personal.msg.MessageActivity;
import com.prilavan.shoppingguide.page.point.SignInActivity;
import com.prilavan.shoppingguide.model.GoodsBean;
import com.prilavan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.prilavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The index screen's home tab (首页), its pick page, category pages and web column page. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {
    @Rule
    public final TestServer server = new TestServer();
    ActivityController<IndexActivity> controller;
    IndexHomeNewFragment home;

    void open(String token, BooleanSupplier ready) throws Exception {
        signIn(token);
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // The home tab is the fragment tagged "0".
        home = (IndexHomeNewFragment) controller.get().getSupportFragmentManager().findFragmentByTag("0");
        await(ready);
    }

    /** Page i of the home pager. */
    static Object page(int i) {
        return ((FragmentPagerAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getItem(i);
    }

    static HomePickNewFragment pick() {
        return (HomePickNewFragment) page(0);
    }

    /** The pick list's goods (none before the pages are there). */
    static GoodsListAdapter picked() {
        // Until the pager has an adapter, an empty adapter is returned so a wait sees a count of 0
        // and keeps polling instead of throwing.
        return IndexHomeNewFragment.viewPager.getAdapter() == null ? new GoodsListAdapter()
                : (GoodsListAdapter) pick().recyclerNewsArrival.getAdapter();
    }

    /** The goods ids of a category page's grid. */
    static String ids(HomeCategoryNewFragment page) {
        StringBuilder ids = new StringBuilder();
        for (GoodsBean goods : ((GoodsListAdapter) page.recyclerGoodsList.getAdapter()).getData()) {
            ids.append(goods.getId()).append(' ');
        }
        // trim drops the trailing space, giving for example "5001 5002 5003 5004".
        return ids.toString().trim();
    }

    /** Shows the column page (the last page) and returns its web view once it has a URL to load. */
    static WebView showColumn() throws Exception {
        IndexHomeNewFragment.viewPager.setCurrentItem(4);
        HomeWebColumnFragment column = (HomeWebColumnFragment) page(4);
        // Waits until the web view exists and a URL load has been requested.
        await(() -> column.webviewColumn != null && shadowOf(column.webviewColumn).getLastLoadedUrl() != null);
        return column.webviewColumn;
    }

    Intent tap(View view) {
        view.performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    String opened(View view) {
        return tap(view).getComponent().getClassName();
    }

    Intent push(int type) {
        // The push carries the given type and a fixed URL; the tests check which types open that
        // URL.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", new Gson()
                .fromJson("{\"type\":" + type + ",\"url\":\"https://shop.example/push\"}", IntentDataBean.class)));
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void theHomeTabShowsItsHeaderPagesPopUpAndFloatingAd() throws Exception {
        // Ten picks, the floating ad, the message dot and the sign picture together mean every
        // header answer has arrived.
        open("token-1001", () -> picked().getItemCount() == 10 && home.imageFloatContent.isShown()
                && home.v_index_home_msg_point.isShown() && home.gf_index_home_sign_pic.isShown());
        assertEquals("连衣裙", home.tv_index_home_search_recommend.getText().toString());
        // The three hot words are kept statically for the category tab.
        assertEquals(3, IndexHomePresenter.hotSearchList.size());
        assertFalse(home.linear_index_home_not_sign_base.isShown());
        assertEquals("连衣裙", tap(home.linear_index_home_search_base).getStringExtra("intent_search_word"));
        assertEquals(SignInActivity.class.getName(), opened(home.relative_index_home_sign_base));
        assertEquals(MessageActivity.class.getName(), opened(home.linear_index_home_msg_base));
        assertEquals("https://shop.example/act/float", tap(home.imageFloatContent).getDataString());
        home.linearFloatClose.performClick();
        assertFalse(home.imageFloatContent.isShown());
        // While pages exist, both type 6 and type 13 open the pushed URL.
        assertEquals("https://shop.example/push", push(6).getDataString());
        assertEquals("https://shop.example/push", push(13).getDataString());

        View pop = home.getView().findViewById(R.id.index_home_category_pop_base);
        home.linear_index_home_category_pick_open.performClick();
        assertTrue(pop.isShown());
        // The pop-up grid has one entry per pager page.
        assertEquals(IndexHomeNewFragment.viewPager.getAdapter().getCount(), home.getCategoryGrid().getCount());
        // The first back closes the pop-up and gives false; with the pop-up closed, the later back
        // gives true.
        assertFalse(pressBack(controller.get()));
        assertFalse(pop.isShown());
        home.linear_index_home_category_pick_open.performClick();
        home.getView().findViewById(R.id.index_home_v_pop_close).performClick();
        // Idling one second lets the close finish before the visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        assertTrue(pressBack(controller.get()));
    }

    @Test
    public void loggedOutThePickPageLoadsPageByPageAndTheEntriesAskForLogin() throws Exception {
        open("", () -> picked().getItemCount() == 10);
        assertTrue(home.linear_index_home_not_sign_base.isShown());
        assertFalse(home.v_index_home_msg_point.isShown());
        assertEquals(UserLoginActivity.class.getName(), opened(home.relative_index_home_sign_base));
        assertEquals(UserLoginActivity.class.getName(), opened(home.linear_index_home_msg_base));

        // Scrolling far down loads the next page: 10, then 20, then 24, the last page holding 4.
        pick().recyclerNewsArrival.scrollBy(0, 100000);
        await(() -> picked().getItemCount() == 20);
        pick().recyclerNewsArrival.scrollBy(0, 100000);
        await(() -> picked().getItemCount() == 24);
        assertEquals("/24", IndexHomeNewFragment.getFloatNumTotal().getText().toString());
        show(HomePickNewFragment.newInstance("新品", "1", 5, "home")); // a second pick page has its own presenter
        IndexHomeNewFragment.viewPager.setCurrentItem(1);
        IndexHomeNewFragment.viewPager.setCurrentItem(0);
        // A second pick page with its own presenter does not change the total shown for this one.
        assertEquals("/24", IndexHomeNewFragment.getFloatNumTotal().getText().toString());
        assertTrue(IndexHomeNewFragment.getFloatBtnBase().isShown());
        // To-top resets the current position to 1 and hides the floating button.
        IndexHomeNewFragment.getFloatToTopBase().performClick();
        assertEquals("1", IndexHomeNewFragment.getFloatNumCurrent().getText().toString());
        assertFalse(IndexHomeNewFragment.getFloatBtnBase().isShown());

        // The find title switches the list to another feed, whose first id is 10029; paging there
        // also restarts at 10.
        pick().relative_home_title_find.performClick();
        await(() -> picked().getItemCount() == 10 && picked().getData().get(0).getId().equals("10029"));
        pick().recyclerNewsArrival.scrollBy(0, 100000);
        await(() -> picked().getItemCount() == 20);
        pick().mSwipeToLoadLayout.setRefreshing(true); // refreshes the header too
        await(() -> picked().getItemCount() == 10);
    }

    @Test
    public void serverDownShowsTheErrorPanelsAndNoRecommendedWordThenReloadLoads() throws Exception {
        // The static list may still hold words from an earlier load; clearing it makes the
        // placeholder 搜索商品 depend on this load alone.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        down();
        open("token-1001", () -> home.linearErrorReload.isShown());
        assertEquals("搜索商品", home.tv_index_home_search_recommend.getText().toString());
        assertNull(tap(home.linear_index_home_search_base).getStringExtra("intent_search_word"));
        assertEquals("https://shop.example/push", push(13).getDataString()); // no pages: the push opens its link
        server.up();
        home.btnErrorReload.performClick(); // loads the header and the floating ad too
        await(() -> picked().getItemCount() == 10 && !home.linearErrorReload.isShown() && home.imageFloatContent.isShown()
                && home.gf_index_home_sign_pic.isShown() && home.v_index_home_msg_point.isShown());
        assertEquals("连衣裙", home.tv_index_home_search_recommend.getText().toString());

        down();
        // A refresh from the pick page while the server is down shows the pick page's own error
        // panel.
        pick().mSwipeToLoadLayout.setRefreshing(true);
        await(() -> pick().linearErrorReload.isShown());
        server.up();
        pick().btnErrorReload.performClick();
        await(() -> !pick().linearErrorReload.isShown());
    }

    @Test
    public void aCategoryPageOrdersItsGoodsAndTheColumnPageLoadsItsPage() throws Exception {
        open("", () -> picked().getItemCount() == 10);
        home.linear_index_home_category_pick_open.performClick();
        assertEquals(5, home.getCategoryGrid().getCount());
        // Clicking grid position 1 selects pager page 1.
        home.getCategoryGrid().performItemClick(null, 1, 1);
        assertEquals(1, IndexHomeNewFragment.viewPager.getCurrentItem());
        HomeCategoryNewFragment category = (HomeCategoryNewFragment) page(1);
        await(() -> category.recyclerGoodsList != null && ids(category).equals("5001 5002 5003 5004"));
        // Clicks go to child min(i, 2), so the second and third clicks both hit the price button;
        // the second one exactly reverses the order, "5003 5004 5001 5002" becoming "5002 5001
        // 5004 5003", and sets the label to 价格↓.
        String[] orders = {"", "5003 5001 5002 5004", "5003 5004 5001 5002", "5002 5001 5004 5003"};
        for (int i = 1; i < 4; i++) {
            category.orderView.getChildAt(Math.min(i, 2)).performClick();
            String order = orders[i];
            await(() -> ids(category).equals(order));
        }
        assertEquals("价格↓", ((TextView) category.orderView.getChildAt(2)).getText().toString());
        category.recyclerGoodsList.scrollBy(0, 100000);
        // After scrolling to the end, the total reads /4 and no further page is added.
        await(() -> IndexHomeNewFragment.getFloatNumTotal().getText().toString().equals("/4"));
        assertEquals(4, category.recyclerGoodsList.getAdapter().getItemCount());

        WebView web = showColumn();
        // The column page loads column?id=spring from the test server.
        assertEquals(server.url() + "column?id=spring", shadowOf(web).getLastLoadedUrl());
        View loading = ((HomeWebColumnFragment) page(4)).linearLoading;
        assertTrue(loading.isShown());
        // While the column page is showing, both floating widgets are hidden.
        assertFalse(IndexHomeNewFragment.getDragFloatBase().isShown());
        assertFalse(IndexHomeNewFragment.getFloatBtnBase().isShown());
        // Finishing the page load hides the loading panel.
        shadowOf(web).getWebViewClient().onPageFinished(web, server.url() + "column?id=spring");
        assertFalse(loading.isShown());
    }

    @Test
    public void aPageShowsAsItWasLeftOnReturn() throws Exception {
        open("", () -> picked().getItemCount() == 10);
        ViewPager pager = IndexHomeNewFragment.viewPager;
        pick().relative_home_title_find.performClick();
        await(() -> picked().getData().get(0).getId().equals("10029"));
        pick().recyclerNewsArrival.scrollBy(0, 3000);
        await(() -> IndexHomeNewFragment.getFloatBtnBase().isShown());
        // The position reached by scrolling must survive a round trip to page 1 and back.
        String position = IndexHomeNewFragment.getFloatNumCurrent().getText().toString();
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals(position, IndexHomeNewFragment.getFloatNumCurrent().getText().toString());

        pager.setCurrentItem(2, false); // the pick page's view goes: the new one marks 精选, the list follows
        pager.setCurrentItem(0);
        // The recreated pick view starts again on the 精选 list, whose first id is 5001, not on the
        // find feed.
        await(() -> picked().getItemCount() == 10 && picked().getData().get(0).getId().equals("5001"));
        assertTrue(pick().v_home_title_picked.isShown());
        assertFalse(pick().v_home_title_find.isShown());

        showColumn();
        pager.setCurrentItem(3);
        // Back on a category page, the drag float shows again.
        assertTrue(IndexHomeNewFragment.getDragFloatBase().isShown());
        pager.setCurrentItem(1, false); // the column page's view goes: the new one loads the page again
        showColumn();
        assertTrue(((HomeWebColumnFragment) page(4)).linearLoading.isShown());
    }

    /** On a narrow screen the page tabs scroll: each selected one shows whole, right of the fixed 精选 label. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w240dp")
    public void theSelectedPageTabShowsRightOfTheFixedLabel() throws Exception {
        // Native graphics with a 240dp-wide screen give measured tab widths too wide to fit, so
        // the strip has to scroll.
        open("", () -> picked().getItemCount() == 10);
        CustomTabLayout tabs = home.getTabLayout();
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 1; i < strip.getChildCount(); i++) {
            IndexHomeNewFragment.viewPager.setCurrentItem(i);
            // Idling lets the scroll animation run, and computeScroll applies its pending
            // position.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tabs.computeScroll();
            View tab = strip.getChildAt(i);
            // The selected tab must start at or right of the fixed label's right edge and end
            // within the layout's width.
            assertTrue(tab.getLeft() - tabs.getScrollX() >= home.linear_index_home_pick_fixation_base.getRight());
            assertTrue(tab.getRight() - tabs.getScrollX() <= tabs.getWidth());
        }
    }

    @Test
    public void anEmptyCategoryAndTheColumnPageLoadAgainAfterAFailure() throws Exception {
        open("", () -> picked().getItemCount() == 10);
        down();
        HomeCategoryNewFragment empty = HomeCategoryNewFragment.newInstance("空", 9, 9, "home");
        // The page is marked visible, as the pager would mark it, before it is shown on its own.
        empty.setUserVisibleHint(true);
        show(empty);
        // With the server down, the page shows its error panel instead of its content.
        await(() -> empty.linearErrorReload.isShown() && !empty.contentLayout.isShown());
        server.up();
        empty.btnErrorReload.performClick();
        await(() -> empty.contentLayout.isShown() && !empty.linearErrorReload.isShown());
        // After reload the content shows with no goods, an empty answer rather than a failure.
        assertEquals(0, empty.recyclerGoodsList.getAdapter().getItemCount());

        WebView web = showColumn();
        HomeWebColumnFragment column = (HomeWebColumnFragment) page(4);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A connection error followed by the page finishing leaves the error panel showing.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(column.linearErrorReload.isShown());
        // Reload hides the error panel and shows loading before the page finishes.
        column.btnErrorReload.performClick();
        assertFalse(column.linearErrorReload.isShown());
        assertTrue(column.linearLoading.isShown());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // A swipe refresh also brings the loading panel back.
        column.mSwipeToLoadLayout.setRefreshing(true);
        assertTrue(column.linearLoading.isShown());
    }
}
