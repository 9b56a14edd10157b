/*
 * Drives the floating list button from a RecyclerView's scroll callbacks: showScrollState swaps
 * its counter and to-top views by scroll state, and showPosition toggles the whole button and
 * fills the counter texts.
 */
package com.prilavan.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;

/** The floating button over a list (layout_float_btn): a counter while the list scrolls, to the top at rest. */
public class FloatBtnUtil {

    public static void showScrollState(View num, View toTop, int newState) {
        // Dragging and settling both show the counter; only idle shows the to-top view.
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        num.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    /** The button shows once the list is scrolled past its first item; its counter: position last (from 0) of total. */
    public static void showPosition(View floatBtn, LinearLayoutManager manager, int last, int total) {
        // Hidden while item 0 is the first visible one; at last = 9 and total = 40 the counter
        // reads "10" and "/40".
        floatBtn.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(last + 1));
        ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).setText("/" + total);
    }
}
