/*
 * Tests the 收藏 tab of the index screen. open() signs in with the given token, builds the activity
 * and shows the tab. The helpers look views up inside the collect fragment, because other tabs use
 * the same ids, and read the next started activity and the list's GoodsListAdapter. The tests
 * cover listing, edit-mode selection and delete, the signed-out panel and login prompt, an empty
 * list, answers after the activity is destroyed, and reload after a failure.
 */
package com.prilavan.shoppingguide.page.index.favorite;

import static com.prilavan.shoppingguide.TestServer.await;
import static com.prilavan.shoppingguide.TestServer.down;
import static com.prilavan.shoppingguide.TestServer.signIn;
import static com.prilavan.shoppingguide.TestServer.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.personal.login.UserLoginActivity;
import com.prilavan.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The favourites, the index screen's 收藏 tab. */
@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public final TestServer server = new TestServer();
    private IndexActivity activity;

    private void open(String token) {
        signIn(token);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab("收藏");
    }

    /** A view of the 收藏 tab (other tabs use the same ids). */
    private View view(int id) {
        // Looked up on every call, so a view the fragment has since recreated is still found.
        return tab(activity, IndexCollectFragment.class).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CheckBox) view(id)).isChecked();
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; reading it removes the intent from the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private GoodsListAdapter adapter() {
        return (GoodsListAdapter) ((RecyclerView) view(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void loggedInListsTheCollectedGoods() throws Exception {
        open("token-1001");
        // The user behind "token-1001" has ten favourites.
        await(() -> adapter().getItemCount() == 10);
        assertEquals("管理", text(R.id.tv_collect_manage));
        // Outside edit mode the delete bar is hidden.
        assertFalse(view(R.id.linear_collect_delete).isShown());
        assertNull(started());
    }

    @Test
    public void editModeSelectsAllOrTheInvalidOnesAndDeletes() throws Exception {
        open("token-1001");
        await(() -> adapter().getItemCount() == 10);
        // Manage turns on edit mode: the label changes to 完成 and the all and invalid counts fill
        // in.
        view(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertEquals("10", text(R.id.tv_collect_all_num));
        assertEquals("3", text(R.id.tv_collect_invalid_num));
        // Runs pending main-thread work, so the rows are bound again before the first row's
        // checkbox is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) view(R.id.swipe_target)).getChildAt(0).findViewById(R.id.cbx_goods_check).performClick();
        // The selection holds goods ids; the first row is 5001.
        assertEquals(Collections.singleton("5001"), adapter().getChecked());

        view(R.id.linear_invalid_cbx).performClick();
        // The invalid selector replaces the selection with the three invalid ids; it does not add
        // them to 5001.
        assertEquals(new HashSet<>(Arrays.asList("5005", "5010", "5015")), adapter().getChecked());
        assertTrue(checked(R.id.checkbox_collect_invalid));
        assertFalse(checked(R.id.checkbox_collect_all));
        // Select-all takes all ten and clears the invalid box; a second click empties the
        // selection.
        view(R.id.linear_all_cbx).performClick();
        assertEquals(10, adapter().getChecked().size());
        assertTrue(checked(R.id.checkbox_collect_all));
        assertFalse(checked(R.id.checkbox_collect_invalid));
        view(R.id.linear_all_cbx).performClick();
        assertTrue(adapter().getChecked().isEmpty());

        // Selecting the invalid ones and deleting leaves 10 - 3 = 7 items, an invalid count of 0
        // and no selection.
        view(R.id.linear_invalid_cbx).performClick();
        view(R.id.linear_collect_delete).performClick();
        await(() -> adapter().getItemCount() == 7);
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertTrue(adapter().getChecked().isEmpty());
    }

    @Test
    public void loggedOutShowsThePanelAndOpensTheLoginOnTheFirstVisitOnly() throws Exception {
        open("");
        assertTrue(view(R.id.linear_not_login).isShown());
        assertFalse(view(R.id.linear_collect_manage).isShown());
        // The first visit while signed out opens the login screen.
        assertEquals(UserLoginActivity.class.getName(), started());
        activity.showTab("我的");
        activity.showTab("收藏");
        // Showing the tab again starts nothing.
        assertNull(started());
        view(R.id.btn_to_login).performClick();
        // The panel's button still opens the login screen.
        assertEquals(UserLoginActivity.class.getName(), started());
    }

    @Test
    public void anEmptyListOffersNoManage() throws Exception {
        open("token-1002");
        // Waits for the first load to finish.
        await(() -> !view(R.id.linear_loading).isShown());
        Thread.sleep(500); // the answer to showing the tab
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view(R.id.linear_net_error_reload).isShown()); // a user with no favourites
        assertEquals(0, adapter().getItemCount());
        assertFalse(view(R.id.linear_collect_manage).isShown());
    }

    /**
     * 收藏's list and delete answers and 我的's user and configuration answers come after the screen
     * left: they are dropped, as an exception reaching RxJava's error handler would end the app.
     */
    @Test
    public void answersAfterTheIndexScreenLeftAreDropped() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJavaPlugins are collected instead of thrown, so a late answer's
        // failure shows up in the list.
        RxJavaPlugins.setErrorHandler(crashes::add);
        signIn("token-1001");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab("收藏");
        await(() -> adapter().getItemCount() == 10);
        view(R.id.linear_collect_manage).performClick();
        view(R.id.linear_invalid_cbx).performClick();
        // The delete request is still pending when the tabs switch and the activity is destroyed.
        view(R.id.linear_collect_delete).performClick();
        activity.showTab("我的");
        activity.showTab("收藏");
        controller.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The handler is reset before asserting, so a failing assertion does not leave it
        // installed.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void serverDownShowsTheErrorPanelThenReloads() throws Exception {
        down();
        open("token-1001");
        // With the server down before the first load, the tab shows its error panel.
        await(() -> view(R.id.linear_net_error_reload).isShown());
        server.up();
        view(R.id.btn_net_error_reload).performClick();
        await(() -> adapter().getItemCount() == 10);
        assertFalse(view(R.id.linear_net_error_reload).isShown());
    }
}
