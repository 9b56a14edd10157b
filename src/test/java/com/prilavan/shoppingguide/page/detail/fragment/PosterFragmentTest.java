/*
 * Hosts the poster fragments with TestServer.show and checks their texts, visibility, channel tag
 * and pictures. bean builds the goods from JSON with a chosen coupon value and tmall flag,
 * pictures writes solid PNG files locally so loads need no network, and pictureOf waits through
 * await until an ImageView gets a drawable. The QR test decodes the drawn code with ZXing to prove
 * it carries the URL.
 */
package com.prilavan.shoppingguide.page.detail.fragment;

import static com.prilavan.shoppingguide.TestServer.await;
import static com.prilavan.shoppingguide.TestServer.show;
import static com.prilavan.shoppingguide.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prilavan.shoppingguide.page.detail.bean.GoodsShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Native graphics gives bitmaps real pixels, which the QR decoding and PNG writing need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterFragmentTest {

    private static GoodsShareBean bean(String quan, int tmall) {
        // Local time at noon; the seconds value built below drives the validity text the tests
        // expect.
        Calendar end = Calendar.getInstance();
        // set leaves the current millisecond in place; dividing by 1000 drops it and gives
        // seconds.
        end.set(2026, Calendar.MARCH, 7, 12, 0, 0);
        return new Gson().fromJson("{\"title\":\"保温杯\",\"price\":\"19.9\",\"original_price\":\"29.90\","
                + "\"quan_price\":\"" + quan + "\",\"goods_price_text\":\"券后\",\"goods_price_type\":\"到手\","
                + "\"is_tmall\":" + tmall + ",\"goods_end_time\":" + end.getTimeInMillis() / 1000 + "}", GoodsShareBean.class);
    }

    /**
     * Writes count 20 × 20 PNG temp files of one colour and returns their file: URIs.
     */
    private static ArrayList<String> pictures(int count) throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("pic", ".png");
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            urls.add(file.toURI().toString());
        }
        return urls;
    }

    private static Object pictureOf(View root, int id) throws InterruptedException {
        ImageView view = root.findViewById(id);
        // Fails after about five seconds if no drawable arrives.
        await(() -> view.getDrawable() != null);
        return view.getDrawable();
    }

    @Test
    public void onePosterShowsTheGoodsWithCouponAndPicture() throws Exception {
        // Coupon 10 with the tmall flag 1 and one picture.
        View root = show(PosterOneFragment.newInstance(bean("10", 1), pictures(1), true));

        assertEquals("19.9", text(root, R.id.tv_price));
        // With a coupon, the prefix is goods_price_text followed by ¥.
        assertEquals("券后¥", text(root, R.id.tv_price_pre));
        // "29.90" shows as 29.9: the trailing zero goes.
        assertEquals("¥29.9", text(root, R.id.tv_price_origin));
        // The quan_price value followed by 元券.
        assertEquals("10元券", text(root, R.id.tv_coupon));
        assertEquals("3月7日前有效", text(root, R.id.tv_limit_date));
        assertEquals("保温杯", text(root, R.id.tv_goods_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tip1).getVisibility());
        // Flag 1 picks view_ic_tmall_tag_long; getCreatedFromResId tells which resource made the
        // drawable.
        assertEquals(R.drawable.view_ic_tmall_tag_long,
                shadowOf(((ImageView) root.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId());
        assertTrue(pictureOf(root, R.id.poster_pic_1) instanceof BitmapDrawable);
    }

    @Test
    public void noCouponShowsThePlainPriceTheValidityDateAndTaobaoTag() throws Exception {
        // Coupon value "0" with flag 0, three pictures and false as the last argument.
        View root = show(PosterThreeFragment.newInstance(bean("0", 0), pictures(3), false));

        // INVISIBLE rather than GONE, so the coupon area still keeps its place in the layout.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("3月7日前有效", text(root, R.id.tv_limit_date));
        assertTrue(root.findViewById(R.id.tv_limit_date).isShown());
        // Without a coupon the prefix comes from goods_price_type instead.
        assertEquals("到手¥", text(root, R.id.tv_price_pre));
        assertEquals("19.9", text(root, R.id.tv_price));
        // With false as the last argument the QR image is invisible.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_qr_share).getVisibility());
        assertEquals(R.drawable.view_ic_taobao_tag_long,
                shadowOf(((ImageView) root.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId());
        assertNotNull(pictureOf(root, R.id.poster_pic_3));
    }

    @Test
    public void tooFewPicturesLoadNone() throws Exception {
        // Four is given three pictures, five the five it shows.
        View four = show(PosterFourFragment.newInstance(bean("5", 1), pictures(3), true));
        View five = show(PosterFiveFragment.newInstance(bean("5", 1), pictures(5), true));

        // Awaiting five first gives both fragments' loads time on the shared main looper, so
        // four's empty picture is not just a load still in flight.
        assertNotNull(pictureOf(five, R.id.poster_pic_5));
        // No await here: four must still have no drawable after that wait.
        assertNull(((SuperDraweeView) four.findViewById(R.id.poster_pic_1)).getDrawable());
    }

    @Test
    public void qrCodeFromUrlAndErrorPicture() throws Exception {
        // No pictures; only the QR image is tested.
        PosterFourFragment fragment = PosterFourFragment.newInstance(bean("5", 1), new ArrayList<String>(), false);
        show(fragment);
        ImageView qr = fragment.getImgQrShare();

        // Empty text leaves the image visible but with no drawable.
        fragment.showQrCode("", false);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertNull(qr.getDrawable());

        // The drawable must now be a BitmapDrawable for the cast below.
        fragment.showQrCode("https://example.com/goods/1", true);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels yields ARGB ints, the form RGBLuminanceSource takes.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // Decoding with ZXing's reader shows the bitmap carries exactly the URL.
        assertEquals("https://example.com/goods/1", new QRCodeReader().decode(scanned).getText());

        fragment.showErrorQr();
        // showErrorQr swaps in the view_error_qr resource.
        assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
    }
}
