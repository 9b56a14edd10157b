/*
 * Robolectric tests of the personal centre in the index screen's 我的 tab, covering logged out,
 * logged in and server down. Each test calls open first, which signs in with a token (the empty
 * one for logged out), builds IndexActivity, shows the tab and waits for the test's own loaded
 * condition. open keeps the activity it builds in a field that the view, text, tap and tapEntry
 * helpers all read. tap and tapEntry click something and return the Intent that Robolectric
 * recorded for that click, which is why open clears earlier recorded starts. Section sizes and
 * texts come from the TestServer data.
 */
package com.prilavan.shoppingguide.page.index.personal;

import static com.prilavan.shoppingguide.TestServer.await;
import static com.prilavan.shoppingguide.TestServer.down;
import static com.prilavan.shoppingguide.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.TestServer;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.personal.login.UserLoginActivity;
import com.prilavan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.prilavan.shoppingguide.page.point.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The personal centre, the index screen's 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    /**
     * Holds the data the screen loads; serverDownLeavesNoSectionsAndOffersTheLogin switches it off
     * with down() before open.
     */
    @Rule
    public final TestServer server = new TestServer();
    /**
     * Set by open, and every helper below reads it, so open must run first in each test.
     */
    private IndexActivity activity;

    /**
     * signIn comes before the activity is built so the screen starts in that login state; the
     * loaded check is the test's own sign that the answers have been applied.
     */
    private void open(String token, BooleanSupplier loaded) throws Exception {
        signIn(token);
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab("我的");
        // Drops any activity start recorded while building and switching tabs, so tap and tapEntry
        // see only what their own click starts.
        shadowOf(activity).clearNextStartedActivities();
        // the skeleton stands in the sections' place until the configuration's answer
        await(() -> view(R.id.skeleton_root) != null && loaded.getAsBoolean());
    }

    /**
     * Null while the id is not in the hierarchy, which is why the loaded conditions test for null
     * before calling isShown.
     */
    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns the next recorded start after the click, or null if the click started no activity.
     */
    private Intent tap(View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The item is clicked with its position also passed as the id. getChildAt counts only the
     * grid's attached children, so the position matches the adapter's only while the first row is
     * laid out.
     */
    private Intent tapEntry(int gridId, int position) {
        GridView grid = (GridView) view(gridId);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutShowsLoginAndTheSectionsThatHaveEntries() throws Exception {
        // Loaded means the tools section is both present and shown, since it appears even when
        // logged out.
        open("", () -> view(R.id.linear_personal_center_tools_base) != null
                && view(R.id.linear_personal_center_tools_base).isShown());
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        // Logged out, the sign-in, point and tk tools sections stay gone, while the activity grid
        // shows 2 entries and the tools grid 3.
        assertEquals(View.GONE, view(R.id.relative_sign_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_personal_point_info).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_personal_center_tk_tools_base).getVisibility());
        assertEquals(2, ((GridView) view(R.id.grid_personal_center_activity)).getCount());
        assertEquals(3, ((GridView) view(R.id.grid_personal_center_tools)).getCount());

        assertEquals(UserLoginActivity.class.getName(),
                tap(view(R.id.tv_personal_login_register)).getComponent().getClassName());
        assertEquals(UserSettingNewActivity.class.getName(),
                tap(view(R.id.linear_personal_to_setting)).getComponent().getClassName());
        // The second tools entry opens a web page through ACTION_VIEW rather than one of the app's
        // activities.
        Intent help = tapEntry(R.id.grid_personal_center_tools, 1);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://shop.example/help", help.getDataString());
        assertEquals(SignInActivity.class.getName(),
                tapEntry(R.id.grid_personal_center_activity, 0).getComponent().getClassName());
        // the 收藏 tab is in the bar: it shows
        tap(view(R.id.linear_to_collect));
        // Tapping collect while logged out brings up the not-logged-in panel.
        assertTrue(view(R.id.linear_not_login).isShown());
    }

    @Test
    public void loggedInShowsTheUserSignInPointsAndEstimates() throws Exception {
        // Waits for the user's name to replace the 登录/注册 text and for the tk tools section, which
        // stays gone when logged out.
        open("token-1001", () -> view(R.id.skeleton_root) != null
                && text(R.id.tv_personal_login_register).equals("小林爱省钱")
                && view(R.id.linear_personal_center_tk_tools_base).isShown());
        // The sign-in mark shows and the not-signed reminder stays gone, next to the streak text
        // from the server's data.
        assertEquals(View.VISIBLE, view(R.id.linear_personal_sign_in).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_not_sign_remind).getVisibility());
        assertEquals("已连续签到4天", text(R.id.tv_sign_remind));
        assertEquals("1280", text(R.id.tv_personal_module_point_info_num));
        assertEquals("¥17.7", text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("¥2.3", text(R.id.tv_personal_module_point_info_estimate_last_month));
        assertEquals(2, ((GridView) view(R.id.grid_personal_center_tk_tools)).getCount());
        assertEquals(SignInActivity.class.getName(),
                tap(view(R.id.relative_sign_base)).getComponent().getClassName());

        // Scrolls 50 dp, converted to pixels by the screen density; the title bar's alpha must
        // then be 0.5 within 0.05, so if it grows linearly it reaches full opacity at 100 dp.
        view(R.id.scroll_personal).scrollTo(0, (int) (50 * activity.getResources().getDisplayMetrics().density));
        assertEquals(0.5f, view(R.id.linear_personal_title_base).getAlpha(), 0.05f);
    }

    @Test
    public void serverDownLeavesNoSectionsAndOffersTheLogin() throws Exception {
        down();
        // With the server down the user info cannot arrive, so loaded here means the login text
        // has been given its click listener.
        open("token-1001", () -> view(R.id.skeleton_root) != null
                && view(R.id.tv_personal_login_register).hasOnClickListeners());
        // A saved token alone does not show the user: the login line keeps 登录/注册, and the
        // configuration, tools and point sections stay gone.
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        assertEquals(View.GONE, view(R.id.linear_personal_center_config_act_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_personal_center_tools_base).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_personal_point_info).getVisibility());
    }
}
