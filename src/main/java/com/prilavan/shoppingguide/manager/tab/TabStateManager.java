/*
 * Static, so the value outlives any one activity; IndexActivity writes tab indexes as strings and
 * reads them back with Integer.parseInt.
 */
package com.prilavan.shoppingguide.manager.tab;

/** Keeps the index screen's current tab ("-1": none). */
public class TabStateManager {
    private static String currentTab = "-1";

    public static String getCurrentTab() {
        return currentTab;
    }

    public static void setCurrentTab(String tab) {
        currentTab = tab;
    }
}
