/*
 * Drives IndexActivity through Robolectric to check its six-tab bar. Each bar child maps to a
 * fragment tagged "0" to "5" in the support fragment manager; only the current one is visible, and
 * TabStateManager reports its tag. The single test runs in order: start on tab 0, click 超级分类 to
 * trigger its deferred load, deliver the same push while two different tabs are current, then send
 * a non-back key.
 */
package com.prilavan.shoppingguide.page.index.aindex;

import static com.prilavan.shoppingguide.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.manager.tab.TabStateManager;
import com.prilavan.shoppingguide.page.index.category.IndexCategoryPro2Fg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The index screen's six tabs, from IndexActivity. The home tab's own back-key (pop-up) and
 * push paths through the screen are in IndexHomeNewFragmentTest.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    /** Asserts that tab i alone shows and is the current tab. */
    private static void assertShows(IndexActivity activity, int i) {
        // Tags are the tab indexes as strings; all six fragments must exist, or findFragmentByTag
        // returns null and the check throws.
        for (int t = 0; t < 6; t++) {
            assertEquals(t != i, activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(t)).isHidden());
        }
        // TabStateManager keeps the current tab as the same string used for the fragment tag.
        assertEquals(String.valueOf(i), TabStateManager.getCurrentTab());
    }

    @Test
    public void theBarSwitchesTabsAndTheCurrentTabGetsNewIntentsButNoOtherKey() throws Exception {
        // setup() runs create, start and resume, so every tab fragment exists before the checks.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        ViewGroup bar = activity.findViewById(R.id.index_tab_bar);
        String[] titles = {"首页", "超级分类", "9块9", "限时抢", "收藏", "我的"};
        assertEquals(titles.length, bar.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) bar.getChildAt(i)).getText().toString());
        }
        assertShows(activity, 0);

        // 超级分类 loads its categories once it is shown, not before
        IndexCategoryPro2Fg category = TestServer.tab(activity, IndexCategoryPro2Fg.class);
        // Before the tab is shown, the skeleton is not in its view tree at all, which means no
        // load has started yet.
        assertNull(category.getView().findViewById(R.id.skeleton_category));
        bar.getChildAt(1).performClick();
        assertShows(activity, 1);
        // The click shows the skeleton at once; its removal below marks the answer's arrival.
        assertTrue(category.getView().findViewById(R.id.skeleton_category).isShown());
        await(() -> category.getView().findViewById(R.id.skeleton_category) == null);

        // a push goes to the current tab: 超级分类 does nothing with it, 9块9 opens its URL
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", new Gson()
                .fromJson("{\"type\":6,\"url\":\"https://shop.example/push\"}", IntentDataBean.class));
        controller.newIntent(push);
        // With 超级分类 current, the push starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        bar.getChildAt(2).performClick();
        assertShows(activity, 2);
        // The same push, now with 9块9 current, opens the type-6 URL.
        controller.newIntent(push);
        assertEquals("https://shop.example/push", shadowOf(activity).getNextStartedActivity().getDataString());

        // the tab is asked about the back key only (9块9 would take any other key)
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
