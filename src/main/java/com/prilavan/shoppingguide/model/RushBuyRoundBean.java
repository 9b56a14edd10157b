/*
 * Serializable, so a round can go into a bundle; is_started is an int flag rather than a boolean,
 * as the server sends it.
 */
package com.prilavan.shoppingguide.model;

import java.io.Serializable;

/** One flash-sale round: its time, as shown, and whether it has started (1) or not (0). */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int is_started;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getIs_started() {
        return is_started;
    }
}
