package com.aspsine.swipetoloadlayout;

/** Stand-in for SwipeToLoadLayout's OnRefreshListener (library com.aspsine:SwipeToLoadLayout). */
public interface OnRefreshListener {
    void onRefresh();
}
