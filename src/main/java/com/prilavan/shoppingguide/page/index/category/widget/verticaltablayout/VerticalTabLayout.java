/*
 * Builds a vertical tab column inside a ScrollView. setTabAdapter fills an inner vertical
 * LinearLayout with one tab per position and wires each tab's click to setTabSelected, which
 * rechecks all tabs, centers the chosen one and notifies the listeners. selected decides between
 * onTabSelected and onTabReselected.
 */
package com.prilavan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** A scrolling column of tabs made by a TabAdapter; one tab is checked, the first at the start. */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        CheckableTabItem getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItem tabItem, int position);

        void onTabReselected(CheckableTabItem tabItem, int position);
    }

    /**
     * A ScrollView holds a single child, so the tabs live in this inner column.
     */
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read as tabs are added, so setTabHeight must come before setTabAdapter to take effect.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int selected;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabAdapter(TabAdapter adapter) {
        // Old tabs are removed first, so a second call replaces the column; listeners stay
        // registered.
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CheckableTabItem tab = adapter.getTab(i);
            tab.setChecked(i == 0);
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        selected = 0;
    }

    /** Checks the tab at position, scrolls it into view and tells the listeners. */
    public void setTabSelected(int position) {
        // position must be a current tab index; getChildAt returns null beyond them.
        CheckableTabItem tab = (CheckableTabItem) tabs.getChildAt(position);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((CheckableTabItem) tabs.getChildAt(i)).setChecked(i == position);
        }
        // Centers the tab: a tab with top 600 and height 100 in a 500-high view scrolls to 600 -
        // (500 - 100) / 2 = 400. ScrollView clamps targets past its ends.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        int previous = selected;
        selected = position;
        for (OnTabSelectedListener listener : listeners) {
            if (position == previous) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
