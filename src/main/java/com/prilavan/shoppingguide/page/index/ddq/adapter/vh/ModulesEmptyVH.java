/*
 * ViewHolder for an item with no content of its own. The constructor runs ButterKnife binding,
 * which fills frame_empty_base from the item view through the generated ViewBinder, and then keeps
 * the Activity and its application Context.
 */
package com.prilavan.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app515146.R;

/**
 * 首页，主item布局空view
 */
public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    // Context
    private Activity activity;
    private Context appContext;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // 上下文
        this.activity = activity;
        // Requires a non-null activity, or this call throws NullPointerException.
        this.appContext = activity.getApplicationContext();
    }

}
