/*
 * Gson fills it from the personal/config answer inside a BaseResult. links maps each fixed entry's
 * key to its link, and a key the server leaves out reads back as null. The three lists hold Entry
 * objects that can go straight into an EntryGridAdapter, since Entry implements its Item type. A
 * list missing from the JSON stays null rather than empty.
 */
package com.dtk.lib_base.entity;

import com.prilavan.shoppingguide.ui.adapter.EntryGridAdapter;

import java.util.List;
import java.util.Map;

/**
 * The personal centre's configuration: the activity image with its link, the links of the fixed
 * entries (order, collect, footprint, point_rules, withdraw, store) and the entries of the three
 * tool grids.
 */
public class PersonalConfigResponse {
    private Entry act;
    private Map<String, String> links;
    private List<Entry> tk_tools;
    private List<Entry> activities;
    private List<Entry> tools;

    public Entry getAct() {
        return act;
    }

    public Map<String, String> getLinks() {
        return links;
    }

    public List<Entry> getTk_tools() {
        return tk_tools;
    }

    public List<Entry> getActivities() {
        return activities;
    }

    public List<Entry> getTools() {
        return tools;
    }

    /** An entry: its name and picture, and what it opens: a screen of the app (type) or its link. */
    public static class Entry implements EntryGridAdapter.Item {
        private String name;
        private String pic;
        private String type;
        private String link;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getLink() {
            return link;
        }
    }
}
