/*
 * Runs as one JUnit test under Robolectric with native graphics on a 360 × 720 dp xxhdpi screen.
 * start launches a StubServer and points the shopguide.api property at it before any screen is
 * built, then walks posters, index tabs, the 9块9 and 限时抢 tabs, home pages and share calls. screen
 * lets queued work finish, prints the visible texts and writes a PNG; print drives a Flowable to
 * its answer. Order matters: shareCalls saves a token, so the last showIndex runs signed in.
 */
package com.prilavan.shoppingguide.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_net.params.ParamsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prilavan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.prilavan.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.prilavan.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.prilavan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.prilavan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.prilavan.shoppingguide.page.detail.share.ShareCodeRepository;
import com.prilavan.shoppingguide.page.detail.share.SharePicRepository;
import com.prilavan.shoppingguide.page.detail.share.ShareRecordRepository;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.prilavan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.prilavan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.prilavan.shoppingguide.stub.StubServer;

import io.reactivex.Flowable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Starts the app under Robolectric (the host), uses each screen and share call once, prints what
 * each shows and writes a picture of each screen under target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartApp {

    /**
     * Read by showPosters and shareCalls to build picture URLs on the running server.
     */
    private StubServer server;

    @Test
    public void start() throws Exception {
        server = StubServer.start();
        // Set before the first activity is built, so the app's calls reach this server from the
        // start.
        System.setProperty("shopguide.api", server.url());
        try {
            showPosters();
            showIndex("index");
            showNine();
            showDdqRounds();
            showHomePages();
            shareCalls(RuntimeEnvironment.getApplication());
            // The same walk as the first, now after shareCalls has saved a token; the different
            // name keeps the earlier PNGs.
            showIndex("index-signed-in");
        } finally {
            // Runs even when a step throws, so the server's port is released.
            server.stop();
        }
    }

    private void showPosters() throws Exception {
        // The bean comes from JSON so the keys follow GoodsShareBean's Gson mapping;
        // goods_end_time is in seconds, as PosterFragmentTest also builds it.
        GoodsShareBean bean = new Gson().fromJson("{\"title\":\"不锈钢保温杯 500ml 大容量\",\"price\":\"19.9\","
                + "\"original_price\":\"29.90\",\"quan_price\":\"10\",\"goods_price_text\":\"券后\","
                + "\"goods_price_type\":\"到手\",\"is_tmall\":1,\"goods_end_time\":1767225600}", GoodsShareBean.class);
        ArrayList<String> pics = new ArrayList<>();
        // Five URLs, one per colour parameter, all served by the server's pic path; five so
        // PosterFiveFragment gets enough pictures to load.
        for (String colour : new String[]{"e53935", "43a047", "1e88e5", "fdd835", "8e24aa"}) {
            pics.add(server.url() + "pic?color=" + colour);
        }
        PosterOneFragment one = PosterOneFragment.newInstance(bean, pics, true);
        // host returns only after commitNow, so the fragment's view exists when screen draws it.
        screen("poster1", host(one));
        // Called after hosting, since it draws into the fragment's view; the next screen reuses
        // the host through getActivity.
        one.showQrCode("https://example.com/goods/1", true);
        screen("poster1-qr", one.getActivity());
        screen("poster3", host(PosterThreeFragment.newInstance(bean, pics, false)));
        screen("poster4", host(PosterFourFragment.newInstance(bean, pics, true)));
        PosterFiveFragment five = PosterFiveFragment.newInstance(bean, pics, true);
        // Hosted first so showErrorQr has a view to change before the picture is taken.
        host(five);
        five.showErrorQr();
        screen("poster5", five.getActivity());
    }

    /** Builds the index screen and shows each tab of its bar in turn. */
    private void showIndex(String name) throws Exception {
        // setup runs the lifecycle through resume and makes the activity visible, so its views get
        // sizes for drawing.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout bar = index.findViewById(R.id.index_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // One screen per tab-bar child; the file name carries the child index.
            bar.getChildAt(i).performClick();
            screen(name + "-tab" + i, index);
        }
    }

    /** The 9块9 tab, then the gathered goods list that its first navigation entry opens. */
    private void showNine() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Picks the tab by its title text.
        index.showTab("9块9");
        screen("nine", index);
        ((ViewGroup) index.findViewById(R.id.recycler_nine_new_top_navigation)).getChildAt(0).performClick();
        // The click on the first navigation entry only records the started intent;
        // getNextStartedActivity returns it, so the list activity is built with the same extras.
        screen("nine-gather", Robolectric.buildActivity(NineGatherGoodsListActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get());
    }

    /** The 限时抢 tab on its round 15:00, not started yet, then on its round 20:00, without goods. */
    private void showDdqRounds() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.showTab("限时抢");
        screen("ddq-current", index);
        // Keeps the view of the last IndexDdqNewFragment among the manager's fragments; it stays
        // null when there is none.
        View tab = null;
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof IndexDdqNewFragment ? fragment.getView() : tab;
        }
        // Pager items 3 and 4; passing false jumps straight to each without a scroll animation.
        for (int round = 3; round <= 4; round++) {
            ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(round, false);
            screen("ddq-round" + round, index);
        }
    }

    /**
     * The home tab's first category page and its column page; the start plays the web engine, which
     * Robolectric lacks: it fetches the page the web view was given, prints it and tells the client it finished.
     */
    private void showHomePages() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A static field of IndexHomeNewFragment, read after the index activity is built.
        IndexHomeNewFragment.viewPager.setCurrentItem(1, false);
        screen("home-category", index);
        IndexHomeNewFragment.viewPager.setCurrentItem(4, false);
        screen("home-column-loading", index);
        // Page 4's fragment view holds the WebView under the id swipe_target.
        WebView web = ((FragmentPagerAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getItem(4).getView()
                .findViewById(R.id.swipe_target);
        // The shadow records the URL the page gave the WebView, which Robolectric never fetches.
        String url = shadowOf(web).getLastLoadedUrl();
        // readAllBytes reads the whole body; the stream closes with the try block.
        try (InputStream in = new URL(url).openStream()) {
            System.out.println("== column page " + url + ": " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Calls the page's own WebViewClient as the engine would at load end, so the next screen
        // shows the page as loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        screen("home-column", index);
    }

    /** Signs in as the stand-in's user 1001 and makes each share call once. */
    private void shareCalls(Context context) throws Exception {
        // commit writes at once, so the repositories below find the token; TestServer.signIn does
        // the same.
        context.getSharedPreferences(ParamsHelper.PREFS_USER, Context.MODE_PRIVATE).edit()
                .putString(ParamsHelper.KEY_TOKEN, "token-1001").commit();
        ShareRecordRepository records = new ShareRecordRepository();
        // Each repository call returns a Flowable that print subscribes to and waits on.
        print("share code", new ShareCodeRepository().fetchShareCode(context));
        print("save share picture", new SharePicRepository().savePic(context, "1001", "5001",
                server.url() + "pic?color=e53935", "1", "1"));
        print("share statistics", records.fetchStatistics(context));
        // Arguments go as the status text, the month and page 1.
        print("share history 已结算 2026-03 page 1", records.fetchHistory(context, "已结算", "2026-03", 1));
        System.out.println("== share status options: " + records.getStatusOptions());
    }

    /** Subscribes, runs the main looper until the answer arrives there, and prints it. */
    private static void print(String name, Flowable<?> call) throws Exception {
        // A one-slot array, since the lambdas cannot assign a local variable.
        final Object[] answer = new Object[1];
        // Success and failure both land in the slot; RxJava allows no null items, so any delivery
        // ends the wait below.
        call.subscribe(result -> answer[0] = result, error -> answer[0] = error);
        // At most 500 rounds of a 10 ms sleep and a looper idle, about five seconds; with no
        // answer, Gson prints null.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            // Runs the tasks waiting on the main looper on this thread, including any delivery of
            // the answer posted there.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Errors print via toString; results as JSON, with HTML escaping off so characters such as
        // < and = stay as written.
        System.out.println("== " + name + ": " + (answer[0] instanceof Throwable ? answer[0]
                : new GsonBuilder().disableHtmlEscaping().create().toJson(answer[0])));
    }

    static Activity host(Fragment fragment) {
        // A bare FragmentActivity whose content view receives the fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow finishes the transaction before returning, where commit would only queue it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Lets background loads land, then prints the visible texts and writes the screen's PNG. */
    static void screen(String name, Activity activity) throws Exception {
        // Ten rounds of a 50 ms sleep and an idle give background loads about half a second to
        // post results.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("== " + name + ":" + texts);
        // Sized by the decor view: at 360 × 720 dp and density 3 that is 1080 × 2160 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the whole view tree into the bitmap through native graphics.
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder exists; the path is relative to the working
        // directory.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also checks every ancestor, so a hidden group skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; each kept text is wrapped in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts print in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
