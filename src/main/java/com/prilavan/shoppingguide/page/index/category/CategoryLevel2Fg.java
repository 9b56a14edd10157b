/*
 * Builds one page of the vertical category pager. newInstance puts a level-1 category into the
 * fragment's arguments, and onCreateView reads it back and shows its level-2 children in a grid.
 */
package com.prilavan.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.BaseConstants;
import com.prilavan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.prilavan.shoppingguide.ui.adapter.EntryGridAdapter;

import java.util.List;

/** A page of the category pager: the level-2 categories of one level-1 category, three a row. */
public class CategoryLevel2Fg extends Fragment {

    /**
     * Passing the category in the arguments bundle lets the framework hand it back when it
     * recreates the fragment, which needs CategoryLevel1 and its Level2 list to be Serializable.
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        args.putSerializable(BaseConstants.KEY_BEAN, category);
        CategoryLevel2Fg f = new CategoryLevel2Fg();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a fragment made by newInstance; without arguments, getArguments returns null.
        final List<CategoryLevel1.Level2> cates =
                ((CategoryLevel1) getArguments().getSerializable(BaseConstants.KEY_BEAN)).getCates();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setBackgroundResource(R.color.color_white);
        grid.setAdapter(new EntryGridAdapter(cates));
        return grid;
    }
}
