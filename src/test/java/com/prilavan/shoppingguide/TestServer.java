/*
 * Used as a JUnit rule: before starts a StubServer for each test and sets the shopguide.api
 * property to it, after stops it and clears the property. up and down switch the property between
 * this server and a closed port while a test runs. The static helpers sign in, wait on the main
 * looper, find or host fragments, read texts and press back.
 */
package com.prilavan.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dtk.lib_net.params.ParamsHelper;
import com.prilavan.shoppingguide.stub.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stand-in server for each test, with shopguide.api pointing at it; sign-in, waiting, fragments, views, the back key. */
public class TestServer extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws IOException {
        // Each test gets its own server, started here.
        server = StubServer.start();
        up();
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so code running later does not reach the stopped server.
        System.clearProperty("shopguide.api");
    }

    public String url() {
        return server.url();
    }

    /** Points the app at the server again. */
    public void up() {
        System.setProperty("shopguide.api", server.url());
    }

    /** Points the app at a closed port. */
    public static void down() throws IOException {
        // Port 0 makes the system pick a free port; the socket closes when the try ends, leaving
        // that port with nothing from this code listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("shopguide.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** Saves the user token as a sign-in would ("" signs out). */
    public static void signIn(String token) {
        // commit writes at once, so a check made right after sees the token.
        RuntimeEnvironment.getApplication().getSharedPreferences(ParamsHelper.PREFS_USER, Context.MODE_PRIVATE)
                .edit().putString(ParamsHelper.KEY_TOKEN, token).commit();
    }

    /** Runs the main looper until done holds (five seconds at most), then asserts it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms and advances the looper clock by 20 ms, so delayed posts also
        // run; 500 rounds make the five-second cap.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more, so a timeout fails the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** The activity's fragment of the type, such as one index tab (the tabs share view ids). */
    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        // The first match in the manager's list wins; null when none matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Shows the fragment in a plain FragmentActivity; returns its view. */
    public static View show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes getView below non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    public static String text(View root, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses and lets go of the back key; true when the activity finishes. */
    public static boolean pressBack(Activity activity) {
        // A down then an up, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A second of looper time lets posted or delayed handling of the key run before finishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.isFinishing();
    }
}
