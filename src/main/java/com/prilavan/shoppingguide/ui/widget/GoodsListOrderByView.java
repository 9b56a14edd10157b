/*
 * Three equal-width text options built in code. select records the choice and the price direction,
 * show repaints the labels, and the listener gets the matching sort key.
 */
package com.prilavan.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The order-by bar of a goods list: 综合, 销量, 价格 (a second tap turns the price order round). */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        /** sort: "" 综合, "sales", "price_asc" or "price_desc". */
        void onOrderChange(String sort);
    }

    private OnOrderChangeListener listener;
    private int selected;
    /**
     * The price direction that is shown and sent; it starts ascending.
     */
    private boolean priceUp = true;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 3; i++) {
            TextView option = new TextView(context);
            option.setGravity(Gravity.CENTER);
            final int index = i;
            option.setOnClickListener(v -> select(index));
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        show();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Only a second tap on price flips the direction; coming from another option, price starts
        // ascending. Example: with selected 2 and priceUp true, tapping 2 gives false and sends
        // price_desc; tapping 0 sets it true again.
        priceUp = index != 2 || selected != 2 || !priceUp;
        selected = index;
        show();
        if (listener != null) {
            // The sort is sent even when the same option is tapped again.
            listener.onOrderChange(new String[]{"", "sales", priceUp ? "price_asc" : "price_desc"}[index]);
        }
    }

    private void show() {
        String[] names = {"综合", "销量", priceUp ? "价格↑" : "价格↓"};
        for (int i = 0; i < 3; i++) {
            TextView option = (TextView) getChildAt(i);
            option.setText(names[i]);
            option.setTextColor(i == selected ? Color.RED : Color.DKGRAY);
        }
    }
}
