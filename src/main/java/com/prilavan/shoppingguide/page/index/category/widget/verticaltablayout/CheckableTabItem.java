/*
 * Serves as the base for tab items that can be toggled on and off. It is a FrameLayout and, being
 * abstract, leaves the Checkable methods to its subclasses.
 */
package com.prilavan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Description : 可选中的Item
 */
public abstract class CheckableTabItem extends FrameLayout implements Checkable {
    public CheckableTabItem(Context context) {
        super(context);
    }
}
