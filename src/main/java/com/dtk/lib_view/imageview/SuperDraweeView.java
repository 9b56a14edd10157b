/*
 * Only the two-argument constructor exists, so the view can be inflated from a layout but not
 * built in code from a context alone.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** Stands in for Fresco's drawee view, which no registry here serves whole: the image view that DraweeImageLoader fills. */
public class SuperDraweeView extends AppCompatImageView {
    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
