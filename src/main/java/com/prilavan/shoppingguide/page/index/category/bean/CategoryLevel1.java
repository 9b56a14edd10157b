/*
 * Describes one level-1 category with its level-2 children; both classes are Serializable so
 * CategoryLevel2Fg can carry a category in its arguments bundle.
 */
package com.prilavan.shoppingguide.page.index.category.bean;

import com.prilavan.shoppingguide.ui.adapter.EntryGridAdapter;

import java.io.Serializable;
import java.util.List;

/** A level-1 category: name, image (may be empty) and its level-2 categories. */
public class CategoryLevel1 implements Serializable {
    private String name;
    private String image;
    /**
     * Level2 implements EntryGridAdapter.Item, so CategoryLevel2Fg hands this list to the grid
     * adapter as it is.
     */
    private List<Level2> cates;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<Level2> getCates() {
        return cates;
    }

    /** A level-2 category: name and picture. */
    public static class Level2 implements Serializable, EntryGridAdapter.Item {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
