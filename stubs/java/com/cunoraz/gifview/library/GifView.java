package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

/**
 * Stand-in for GifView (library com.cunoraz:gifview-library): plays a GIF resource in a loop,
 * decoded by ImageDecoder from Android 9 on, by Movie before.
 */
public class GifView extends View {
    private Drawable drawable;
    private Movie movie;
    private long start;

    public GifView(Context context, AttributeSet attrs) {
        // Unlike the library, which reads its GIF and paused state from XML attributes, this stub
        // ignores attrs, so nothing plays until setGifResource.
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int id) {
        // The library decodes with Movie on every version; this stub uses ImageDecoder from
        // Android 9 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), id));
            } catch (IOException e) {
                throw new IllegalArgumentException("no GIF in resource " + id, e);
            }
            drawable.setCallback(this);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } else {
            movie = Movie.decodeStream(getResources().openRawResource(id));
            start = SystemClock.uptimeMillis();
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (drawable != null) {
            setMeasuredDimension(resolveSize(drawable.getIntrinsicWidth(), widthMeasureSpec),
                    resolveSize(drawable.getIntrinsicHeight(), heightMeasureSpec));
        } else if (movie != null) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        } else if (movie != null && movie.width() > 0 && movie.height() > 0) {
            int duration = movie.duration();
            movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
            canvas.save();
            canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
            movie.draw(canvas, 0, 0);
            canvas.restore();
            if (duration > 0) {
                postInvalidateOnAnimation();
            }
        }
    }
}
