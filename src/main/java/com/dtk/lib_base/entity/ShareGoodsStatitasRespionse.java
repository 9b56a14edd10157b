/*
 * Filled by Gson from share/statistics; amount stays text, and status_count maps each status
 * string to its record count, or is null when the server omits it.
 */
package com.dtk.lib_base.entity;

import java.util.Map;

/** The user's share statistics: number of share records, their summed amount, records per status. */
public class ShareGoodsStatitasRespionse {
    private int total;
    private String amount;
    private Map<String, Integer> status_count;

    public int getTotal() {
        return total;
    }

    public String getAmount() {
        return amount;
    }

    public Map<String, Integer> getStatus_count() {
        return status_count;
    }
}
