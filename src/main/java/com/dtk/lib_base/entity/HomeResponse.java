/*
 * Groups three data types, each filled by Gson from its own home endpoint: getHomePages gives a
 * list of Page, getHomeState a State, getHomeFloat a FloatAd.
 */
package com.dtk.lib_base.entity;

/** The home tab's answers: its pages, the header's state and the floating ad. */
public class HomeResponse {

    /** A home page: type 1 精选, 2 a category (page_id its cid), 3 a column (url its page). */
    public static class Page {
        private String name;
        private int type;
        /**
         * Snake-case names stay as written because Gson, set up in ApiHelper with no naming
         * policy, matches each field to the JSON key of the same name.
         */
        private String page_id;
        private String url;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getPage_id() {
            return page_id;
        }

        public String getUrl() {
            return url;
        }
    }

    /** Signed in today, and the count of unread messages. */
    public static class State {
        private boolean signed;
        private int unread;

        public boolean isSigned() {
            return signed;
        }

        public int getUnread() {
            return unread;
        }
    }

    public static class FloatAd {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }
}
