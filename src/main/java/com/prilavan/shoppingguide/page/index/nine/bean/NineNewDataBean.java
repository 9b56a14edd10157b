/*
 * Holds the 9.9 page data as two Entry lists, navigation and tabs, read through getters only; the
 * shown code uses pic only for navigation entries.
 */
package com.prilavan.shoppingguide.page.index.nine.bean;

import java.util.List;

/** The 9.9 page: the navigation entries above and the goods tabs below. */
public class NineNewDataBean {
    private List<Entry> navigation;
    private List<Entry> tabs;

    public List<Entry> getNavigation() {
        return navigation;
    }

    public List<Entry> getTabs() {
        return tabs;
    }

    /** A navigation entry (title, tag and picture) or a goods tab (title and tag). */
    public static class Entry {
        private String title;
        private String tag;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getPic() {
            return pic;
        }
    }
}
