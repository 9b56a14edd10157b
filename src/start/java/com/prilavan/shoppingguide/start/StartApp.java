package com.prilavan.shoppingguide.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilavan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.prilavan.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.prilavan.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.prilavan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.prilavan.shoppingguide.page.detail.fragment.PosterThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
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

    @Test
    public void start() throws Exception {
        showPosters();
    }

    private void showPosters() throws Exception {
        GoodsShareBean bean = new Gson().fromJson("{\"title\":\"不锈钢保温杯 500ml 大容量\",\"price\":\"19.9\","
                + "\"original_price\":\"29.90\",\"quan_price\":\"10\",\"goods_price_text\":\"券后\","
                + "\"goods_price_type\":\"到手\",\"is_tmall\":1,\"goods_end_time\":1767225600}", GoodsShareBean.class);
        ArrayList<String> pics = new ArrayList<>();
        int[] colours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA};
        for (int colour : colours) {
            File file = File.createTempFile("goods", ".png");
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pics.add(file.toURI().toString());
        }
        PosterOneFragment one = PosterOneFragment.newInstance(bean, pics, true);
        screen("poster1", host(one));
        one.showQrCode("https://example.com/goods/1", true);
        screen("poster1-qr", one.getActivity());
        screen("poster3", host(PosterThreeFragment.newInstance(bean, pics, false)));
        screen("poster4", host(PosterFourFragment.newInstance(bean, pics, true)));
        PosterFiveFragment five = PosterFiveFragment.newInstance(bean, pics, true);
        host(five);
        five.showErrorQr();
        screen("poster5", five.getActivity());
    }

    static Activity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Lets background loads land, then prints the visible texts and writes the screen's PNG. */
    static void screen(String name, Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("== " + name + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
