package com.prilavan.shoppingguide.page.index.aindex;

import static com.prilavan.shoppingguide.TestServer.pressBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.manager.tab.TabStateManager;
import com.prilavan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J1: the index screen's tabs, from IndexActivity, with a recording tab before the others (我的 last). */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /** An index tab that records its hooks; its key method takes the back key while takesBack. */
    public static class RecordingTab extends BaseChildFragment {
        static boolean takesBack;
        final List<String> events = new ArrayList<>();

        static boolean onKey(int keyCode, KeyEvent event) {
            return keyCode != KeyEvent.KEYCODE_BACK || takesBack;
        }

        @Override
        protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initViews() {
            isPrepared = true;
            loadData();
        }

        @Override
        protected void loadData() {
            if (isPrepared && isUserVisible) {
                events.add("load");
            }
        }

        @Override
        protected void onVisible() {
            events.add("visible");
            super.onVisible();
        }

        @Override
        protected void onInvisible() {
            events.add("invisible");
        }

        @Override
        public void createPresenter() {
        }

        @Override
        public void onNewIntent(Intent intent) {
            events.add("intent " + intent.getStringExtra("INTENT_FROM_TYPE"));
        }
    }

    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void joinRecordingTab() {
        IndexActivity.TABS.add(0, new IndexActivity.Tab("记录", tag -> new RecordingTab(), RecordingTab::onKey));
    }

    @After
    public void leaveRecordingTab() {
        IndexActivity.TABS.remove(0);
    }

    @Test
    public void tabsSwitchAndTheCurrentTabGetsKeysAndIntents() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        LinearLayout bar = activity.findViewById(R.id.index_tab_bar);
        int last = IndexActivity.TABS.size() - 1;
        RecordingTab recording = (RecordingTab) activity.getSupportFragmentManager().findFragmentByTag("0");
        IndexPersonalCenterFragment personal = (IndexPersonalCenterFragment)
                activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(last));
        assertEquals(IndexActivity.TABS.size(), bar.getChildCount());
        assertEquals("0", TabStateManager.getCurrentTab());
        assertEquals(Arrays.asList("visible", "load"), recording.events);
        assertTrue(personal.isHidden());

        RecordingTab.takesBack = true;
        assertFalse(pressBack(activity));
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push"));
        assertEquals(Arrays.asList("visible", "load", "intent push"), recording.events);

        bar.getChildAt(last).performClick();
        assertEquals(String.valueOf(last), TabStateManager.getCurrentTab());
        assertFalse(personal.isHidden());
        assertTrue(recording.isHidden());
        assertEquals("invisible", recording.events.get(3));
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push"));
        assertEquals(4, recording.events.size());

        bar.getChildAt(0).performClick();
        assertEquals(Arrays.asList("visible", "load"), recording.events.subList(4, 6));
        RecordingTab.takesBack = false;
        assertTrue(pressBack(activity));
    }

    @Test
    public void theBackKeyLeavesFromTheTabThatDoesNotTakeIt() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.index_tab_bar)).getChildAt(IndexActivity.TABS.size() - 1).performClick();
        RecordingTab.takesBack = true;
        assertTrue(pressBack(activity));
    }
}
