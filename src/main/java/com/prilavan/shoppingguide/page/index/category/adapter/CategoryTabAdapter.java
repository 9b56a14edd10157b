/*
 * Turns the level-1 categories into tabs for VerticalTabLayout, which asks getCount and then
 * getTab for each position. Each CategoryTab inflates its row, shows the name and an optional
 * rounded image, and repaints itself when the layout checks or unchecks it.
 */
package com.prilavan.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.prilavan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.prilavan.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.prilavan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/** A tab per level-1 category: its name, after its image when it has one. */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final Context context;
    /**
     * Read only while the layout builds its tabs in setTabAdapter, so later changes to the list do
     * not reach them.
     */
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CheckableTabItem getTab(int position) {
        // A new view per call; the layout keeps the ones it gets.
        return new CategoryTab(context, categories.get(position));
    }

    /** Checked: red name on white; unchecked: dark name on grey. */
    static class CategoryTab extends CheckableTabItem {
        private final TextView name;
        private boolean checked;

        CategoryTab(Context context, CategoryLevel1 category) {
            super(context);
            // Inflating with the tab as root attaches the layout under it, so the findViewById
            // calls that follow search this tab.
            LayoutInflater.from(context).inflate(R.layout.item_category_tab, this);
            name = findViewById(R.id.tv_category_tab);
            name.setText(category.getName());
            SuperDraweeView image = findViewById(R.id.img_category_tab);
            // An empty or null image hides the image view so the name stands alone; otherwise the
            // image is loaded rounded.
            if (TextUtils.isEmpty(category.getImage())) {
                image.setVisibility(GONE);
            } else {
                DraweeImageLoader.loadRoundImage(category.getImage(), image, 4);
            }
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // VerticalTabLayout calls this on every tab as it adds them, so each tab gets its
            // colors before it is shown.
            name.setTextColor(getResources().getColor(checked ? R.color.category_tab_checked : R.color.category_text));
            setBackgroundResource(checked ? R.color.color_white : R.color.category_tab_bg);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
