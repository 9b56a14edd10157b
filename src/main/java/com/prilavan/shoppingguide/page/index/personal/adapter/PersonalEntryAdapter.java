package com.prilavan.shoppingguide.page.index.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.entity.PersonalConfigResponse;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;

/** The entries of a personal-centre tool grid: picture and title. */
public class PersonalEntryAdapter extends BaseAdapter {
    private final List<PersonalConfigResponse.Entry> entries;

    public PersonalEntryAdapter(List<PersonalConfigResponse.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public PersonalConfigResponse.Entry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_entry, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_personal_entry)).setText(getItem(position).getTitle());
        DraweeImageLoader.loadRoundImage(getItem(position).getPic(),
                (SuperDraweeView) convertView.findViewById(R.id.img_personal_entry), 8);
        return convertView;
    }
}
