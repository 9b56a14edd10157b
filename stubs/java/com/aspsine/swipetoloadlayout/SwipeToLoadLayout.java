package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app515146.R;

/**
 * Stand-in for SwipeToLoadLayout (library com.aspsine:SwipeToLoadLayout): its child with the id
 * swipe_target is the content; pulling it down from its top past a threshold refreshes
 * (OnRefreshListener.onRefresh) unless refreshing is disabled.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    /**
     * Fixed at 64 dp in this stub, whereas the library by default triggers at the refresh header's
     * height; the stub also has no header, no load-more footer and no OnLoadMoreListener.
     */
    private final int threshold;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** true starts a refresh (the listener's onRefresh), false ends it. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && listener != null) {
            listener.onRefresh();
        }
    }

    private View target() {
        return findViewById(R.id.swipe_target);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return refreshEnabled && !refreshing && ev.getY() - downY > touchSlop
                    && !target().canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing) {
            return false;
        }
        float pulled = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                target().setTranslationY(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target().setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold) {
                    setRefreshing(true);
                }
                break;
        }
        return true;
    }
}
