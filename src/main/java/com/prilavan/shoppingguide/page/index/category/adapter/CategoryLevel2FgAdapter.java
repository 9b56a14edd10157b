/*
 * Supplies the pages of the vertical category pager: each position becomes a CategoryLevel2Fg for
 * the level-1 category at that index, and setData swaps in a new list.
 */
package com.prilavan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prilavan.shoppingguide.page.index.category.CategoryLevel2Fg;
import com.prilavan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.prilavan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/** A page per level-1 category showing its level-2 categories. The pager and the source name go unused. */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel1> categories;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, DummyViewPager pager, String from) {
        super(fm);
        this.categories = categories;
    }

    /** Replaces the categories; every page is made again. */
    public void setData(List<CategoryLevel1> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called whenever the pager needs a page it does not hold, which includes pages it
        // destroyed earlier.
        return CategoryLevel2Fg.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page stale, so after notifyDataSetChanged each one is
        // dropped and rebuilt through getItem; the default answer would keep the old pages.
        return POSITION_NONE;
    }
}
