/*
 * Tests the 超级分类 tab of the index screen. open() seeds the static
 * IndexHomePresenter.hotSearchList, builds the activity, waits for the list to be non-empty and
 * then shows the tab. The helpers read the level-1 tab strip, the LinearLayout weights that split
 * the width between the tab column and the level-2 pager, and the word that a tap on the search
 * bar puts into the SearchActivity intent. The tests cover a full load, a failed load followed by
 * reload and refresh, and an answer that arrives after the activity was destroyed.
 */
package com.prilavan.shoppingguide.page.index.category;

import static com.prilavan.shoppingguide.TestServer.await;
import static com.prilavan.shoppingguide.TestServer.down;
import static com.prilavan.shoppingguide.TestServer.tab;
import static com.prilavan.shoppingguide.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.prilavan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.prilavan.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.prilavan.shoppingguide.page.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The 超级分类 tab of the index screen. */
@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {
    @Rule
    public final TestServer server = new TestServer();
    private IndexActivity activity;
    private IndexCategoryPro2Fg tab;

    /** Opens the index screen with the hot words given, awaits the home tab's, then shows 超级分类. */
    private void open(String hotWords) throws Exception {
        // The list is a static field. With "[]" the await below waits for the home tab's own
        // answer to fill it; with a non-empty seed the await passes at once, even with the server
        // down.
        IndexHomePresenter.hotSearchList =
                new Gson().fromJson(hotWords, new TypeToken<List<Goods_Search_Hot_New>>() {}.getType());
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        await(() -> !IndexHomePresenter.hotSearchList.isEmpty());
        activity.showTab("超级分类");
        tab = tab(activity, IndexCategoryPro2Fg.class);
    }

    private boolean loaded() {
        View base = tab.getView().findViewById(R.id.linear_category_base);
        // Counts as loaded only when the base container is visible and at least one level-1 tab
        // exists.
        return base != null && base.isShown() && tabs().getChildCount() > 0;
    }

    private ViewGroup tabs() {
        // The first child of the level-1 tab layout is the container that holds the tab views.
        return (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private float weight(int id) {
        // The tab column and the pager share the row by LinearLayout weight.
        return ((LinearLayout.LayoutParams) tab.getView().findViewById(id).getLayoutParams()).weight;
    }

    private String searchWordOnTap() {
        tab.getView().findViewById(R.id.linear_title_search_bac).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // only what was started since the previous call.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Null when the intent carries no search word.
        return search.getStringExtra("intent_search_word");
    }

    @Test
    public void showsLevel1TabsBesideLevel2PagesAndSearchesTheRecommendedWord() throws Exception {
        open("[]"); // the home tab hands its hot words over
        await(this::loaded);
        // The recommended word shown in the search bar comes from the home tab's hot words.
        assertEquals("连衣裙", text(tab.getView(), R.id.tv_search_keyword));
        assertEquals("连衣裙", searchWordOnTap());
        assertEquals(6, tabs().getChildCount());
        assertEquals("女装", ((TextView) tabs().getChildAt(0).findViewById(R.id.tv_category_tab)).getText());
        assertEquals(View.VISIBLE, tabs().getChildAt(0).findViewById(R.id.img_category_tab).getVisibility());
        assertEquals(View.GONE, tabs().getChildAt(1).findViewById(R.id.img_category_tab).getVisibility());
        // some categories have images: the tabs are the wider
        assertEquals(0.3f, weight(R.id.tab_layout_category_level1), 0);
        assertEquals(0.7f, weight(R.id.vertical_viewpager_category_level1), 0);
        DummyViewPager pager = tab.getView().findViewById(R.id.vertical_viewpager_category_level1);
        await(() -> pager.getChildCount() > 0);
        GridView page = (GridView) pager.getChildAt(0);
        // The first level-2 page lists three entries.
        assertEquals(3, page.getAdapter().getCount());
        assertEquals("连衣裙", ((CategoryLevel1.Level2) page.getAdapter().getItem(0)).getName());

        // The tabs and the pager stay in step both ways: clicking tab 2 moves the pager, and
        // moving the pager to 4 checks tab 4 and unchecks tab 2.
        tabs().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        assertTrue(((Checkable) tabs().getChildAt(4)).isChecked());
        assertFalse(((Checkable) tabs().getChildAt(2)).isChecked());

        // Two categories without images make the tab column narrower: weights of 0.25 and 0.75
        // instead of 0.3 and 0.7.
        IndexCategoryPro2Fg.setupTabs(new Gson().<List<CategoryLevel1>>fromJson("[{\"name\":\"男装\"},{\"name\":\"数码\"}]",
                new TypeToken<List<CategoryLevel1>>() {}.getType()));
        assertEquals(0.25f, weight(R.id.tab_layout_category_level1), 0);
        assertEquals(0.75f, weight(R.id.vertical_viewpager_category_level1), 0);
    }

    @Test
    public void failureShowsTheErrorPanelAndReloadOrRefreshLoadsAgain() throws Exception {
        // The server goes down before open(), so the tab's first load fails.
        down();
        // With one seeded word, open() can finish while the server is down; that word has assign
        // 0, and the search bar keeps showing 搜索 with no word in the intent.
        open("[{\"name\":\"保温杯\",\"assign\":0}]");
        View error = tab.getView().findViewById(R.id.linear_net_error_reload);
        await(error::isShown);
        // The skeleton is removed once the error panel is shown.
        assertNull(tab.getView().findViewById(R.id.skeleton_category));
        assertEquals("搜索", text(tab.getView(), R.id.tv_search_keyword));
        assertNull(searchWordOnTap());

        server.up();
        tab.getView().findViewById(R.id.btn_net_error_reload).performClick();
        // Reload hides the error panel and shows the skeleton immediately, before any answer.
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(tab.getView().findViewById(R.id.skeleton_category).isShown());
        await(this::loaded);

        // onRefresh goes through the skeleton in the same way before loading again.
        tab.onRefresh();
        assertTrue(tab.getView().findViewById(R.id.skeleton_category).isShown());
        await(this::loaded);
    }

    @Test
    public void anAnswerAfterTheTabWentIsDropped() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().showTab("超级分类");
        // The activity is destroyed before the answer can arrive; the sleep lets the answer come
        // back, and idle() runs whatever it queued on the main thread.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Passes only if no log message starts with this prefix, meaning the late answer never
            // reached that error path.
            assertFalse(item.msg, item.msg.startsWith("IndexCategoryProFragment_call---HTTP_ERROR"));
        }
    }
}
