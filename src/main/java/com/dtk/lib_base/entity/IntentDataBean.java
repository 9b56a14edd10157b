/*
 * Serializable, so it can be put whole into an intent or bundle; type and url have no setters and
 * so arrive filled when the bean is deserialized.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/** What an intent carries to a page: a jump (type and url, as a push sends them) and the stat route. */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
