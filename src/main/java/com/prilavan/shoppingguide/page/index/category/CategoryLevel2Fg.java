package com.prilavan.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.prilavan.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.List;

/** A page of the category pager: the level-2 categories of one level-1 category, three a row. */
public class CategoryLevel2Fg extends Fragment {

    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        args.putSerializable(BaseConstants.KEY_BEAN, category);
        CategoryLevel2Fg f = new CategoryLevel2Fg();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<CategoryLevel1.Level2> cates =
                ((CategoryLevel1) getArguments().getSerializable(BaseConstants.KEY_BEAN)).getCates();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setBackgroundResource(R.color.color_white);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cates.size();
            }

            @Override
            public CategoryLevel1.Level2 getItem(int position) {
                return cates.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_category_level2)).setText(getItem(position).getName());
                DraweeImageLoader.loadRoundImage(getItem(position).getPic(),
                        (SuperDraweeView) convertView.findViewById(R.id.img_category_level2), 8);
                return convertView;
            }
        });
        return grid;
    }
}
