/*
 * Sets per-item offsets for a RecyclerView: bottom space always, left and right splits only under
 * a GridLayoutManager.
 */
package com.prilavan.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * Leaves space dp under each item; in a grid the columns share the same gap between them.
 * type is the list's kind as the callers name it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        // Converted once from dp to px here; getItemOffsets uses the px value.
        this.space = DensityUtil.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column assumes each item takes exactly one span.
            int column = parent.getChildAdapterPosition(view) % spans;
            outRect.left = space * column / spans;
            // Left plus right is the same for every column, so cells keep equal widths: with 3
            // spans and 12 px, columns get 0/8, 4/4 and 8/0, making each inner gap 12 and the
            // outer edges 0.
            outRect.right = space - space * (column + 1) / spans;
        }
    }
}
