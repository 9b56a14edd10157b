/*
 * Horizontal strip of titles whose built-in adapter reads the view's titles list and selected
 * index directly. setTitles replaces the titles and the listener, and select moves the highlight;
 * both redraw the whole strip with notifyDataSetChanged. Taps go to the listener with the tapped
 * position, and the view never changes the selection on its own, so the caller decides whether to
 * call select.
 */
package com.prilavan.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.display.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/** A horizontal row of titles, one of them selected; a tap on a title tells the listener. */
public class RecyclerIndicatorView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Filled with a copy in setTitles, so later changes to the caller's list do not show here.
     */
    private final List<CharSequence> titles = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Position of the highlighted title; 0 until select is called.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView title = new TextView(parent.getContext());
                // Each title is a fixed 72dp wide, converted to pixels for the device.
                title.setLayoutParams(new LayoutParams(DensityUtil.dip2px(parent.getContext(), 72), LayoutParams.MATCH_PARENT));
                title.setGravity(Gravity.CENTER);
                title.setTextColor(getResources().getColor(R.color.color_white));
                return new ViewHolder(title) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView title = (TextView) holder.itemView;
                title.setText(titles.get(position));
                // Background 0 removes the highlight from a recycled view that was selected
                // before.
                title.setBackgroundResource(position == selected ? R.color.ddq_round_selected : 0);
                // getAdapterPosition gives the title's position at tap time, which may differ from
                // the position it was bound at.
                title.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    public void setTitles(List<? extends CharSequence> list, OnItemClickListener listener) {
        titles.clear();
        titles.addAll(list);
        this.listener = listener;
        // A full refresh, since every title may have changed.
        getAdapter().notifyDataSetChanged();
    }

    /** Marks the title at position selected and scrolls it into view. */
    public void select(int position) {
        selected = position;
        getAdapter().notifyDataSetChanged();
        // Only redraws and scrolls; the listener is not called.
        scrollToPosition(position);
    }
}
