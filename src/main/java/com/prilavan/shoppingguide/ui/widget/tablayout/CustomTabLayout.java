/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager builds one tab per adapter
 * page and hooks a page listener. A tab click only moves the pager; the pager's onPageSelected
 * then calls select, which restyles every tab and scrolls the chosen one into view. setTextSizes
 * and setScrollOffset change fields that select reads, so an offset takes effect on the next
 * selection.
 */
package com.prilavan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.util.common.DimenUtil;

/**
 * A scrolling row of text tabs, one per page of a ViewPager (the adapter's page titles), each at
 * least page_tab_min_width wide; the selected tab is larger and bold and scrolls to the middle,
 * less scrollOffset px (a negative offset moves it right, clear of a label fixed over the left end).
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * Child i is the tab of page i; select and the click handlers depend on this order.
     */
    private final LinearLayout strip;
    private float selectedTextSize = 16;
    private float textSize = 14;
    private int scrollOffset;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener selection = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // Width WRAP_CONTENT lets the strip grow wider than this view, which is what makes it
        // scroll.
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp: of the selected tab and of the others. */
    public void setTextSizes(float selected, float unselected) {
        selectedTextSize = selected;
        textSize = unselected;
        // Restyles at once; before setViewPager the strip is empty and only the fields change.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /**
     * The pager needs an adapter; the tabs reflect its count and titles at this call only, so a
     * later adapter change needs another call. Calling again detaches the previous pager's
     * listener first, so only one pager drives the tabs.
     */
    public void setViewPager(final ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(selection);
        }
        viewPager = pager;
        strip.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setMinWidth(getResources().getDimensionPixelSize(R.dimen.page_tab_min_width));
            tab.setPadding(DimenUtil.dp2px(10), 0, DimenUtil.dp2px(10), 0);
            // A final copy of i for the click listener to capture.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No select here: the pager's page change fires onPageSelected, which does the
                    // restyling.
                    pager.setCurrentItem(index);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(selection);
        // The listener is not called for the page already shown, so the first highlight is applied
        // here.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            // Sizes are in sp, so the user's font scale applies to them.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_white : R.color.color_white_70));
        }
        // Guards a position past the last tab, such as any position on an empty strip.
        if (position < strip.getChildCount()) {
            View tab = strip.getChildAt(position);
            // Centres the tab, then shifts by scrollOffset; e.g. tab left 1500 px, width 200, view
            // width 1080, offset -100: 1500 + 100 - 540 - 100 = 960.
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2 + scrollOffset, 0);
        }
    }
}
