/*
 * Gives the items of a staggered grid equal gutters: the full space at the outer edges, half the
 * space on each inner side, and the full space below. It casts the layout params, so it only works
 * under a StaggeredGridLayoutManager.
 */
package com.prilavan.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/** Space (dp) around the two columns of the pick list and between them, and under each item. */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtil.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        // With a space of 10 px, a left item gets 10 left and 5 right, and a right item 5 left and
        // 10 right, so the middle gap is also 10.
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
