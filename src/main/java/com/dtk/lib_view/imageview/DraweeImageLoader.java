/*
 * Fetches a picture over the network on the io scheduler, clips it to a rounded rectangle in a new
 * bitmap, and sets it on the view on the main thread. The view's tag ties each result to its
 * request: a later call on the same view replaces the tag, so an earlier download that finishes
 * last is dropped. Failures are only logged and leave the view as it was.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;

/**
 * Stands in for Fresco's drawee loading, which no registry here serves whole: loads a picture from
 * its URL off the main thread and shows it with rounded corners (radii in dp), unless the view has
 * been given another URL meanwhile (its tag holds the URL last asked for).
 */
public class DraweeImageLoader {

    public static void loadRoundImage(String url, ImageView view, float radius) {
        loadCornerImage(url, view, radius, radius, radius, radius);
    }

    public static void loadCornerImage(String url, final ImageView view,
                                       float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes an x and a y radius per corner, clockwise from top-left, hence
        // each value twice.
        final float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        for (int i = 0; i < radii.length; i++) {
            // dp to pixels: 8dp at density 3 becomes 24px; the radii apply to the bitmap's own
            // pixels, so if the view scales the bitmap the corners scale with it.
            radii[i] *= density;
        }
        // Set before the request starts, so the check on arrival compares against the latest URL
        // asked for this view; the view's tag belongs to this loader.
        view.setTag(url);
        Flowable.just(url)
                .map(u -> round(download(u), radii))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                }, e -> Log.w("DraweeImageLoader", "no picture from " + url, e));
    }

    private static Bitmap download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; throwing sends that to the
            // logged error instead of passing null to round.
            if (bitmap == null) {
                throw new IllegalArgumentException("not a picture: " + url);
            }
            return bitmap;
        }
    }

    private static Bitmap round(Bitmap source, float[] radii) {
        // Same size as the source, with an alpha channel so the clipped corners stay transparent.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
        return out;
    }
}
