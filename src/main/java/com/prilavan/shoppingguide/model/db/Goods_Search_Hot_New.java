/*
 * Filled by Gson from home/hot-words; assign is an int flag, not a boolean.
 */
package com.prilavan.shoppingguide.model.db;

/** A hot search word; assign 1 marks the recommended one. */
public class Goods_Search_Hot_New {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
