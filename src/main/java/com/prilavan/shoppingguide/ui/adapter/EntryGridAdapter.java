/*
 * Adapts any list of Item values to a GridView. getItem returns the Item itself, and the personal
 * centre's click listener casts it back to its own entry type.
 */
package com.prilavan.shoppingguide.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_view.imageview.DraweeImageLoader;

import java.util.List;

/** A grid of entries, each its picture above its name: the level-2 categories, the personal centre's tools. */
public class EntryGridAdapter extends BaseAdapter {
    /**
     * Kept as given, not copied; changes made to the list show only after a notify call or a new
     * adapter.
     */
    private final List<? extends Item> items;

    /** What an entry shows. */
    public interface Item {
        String getName();

        String getPic();
    }

    public EntryGridAdapter(List<? extends Item> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and its name and picture are always rebound, so it never keeps
        // the old entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_entry, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_grid_entry)).setText(getItem(position).getName());
        DraweeImageLoader.loadRoundImage(getItem(position).getPic(),
                convertView.findViewById(R.id.img_grid_entry), 8);
        return convertView;
    }
}
