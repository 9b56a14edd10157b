/*
 * Filled by Gson from share/history. total and pageSize give the page count: total 45 with
 * pageSize 20 makes 3 pages, the last holding 5 records. Amounts and dates in a Record stay as the
 * server's text.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/** One page of the user's share records for a status and date; total counts all pages. */
public class ShareHistoryListResponse {
    private int total;
    private int pageNo;
    private int pageSize;
    /**
     * Null when the JSON carries no list, so callers check before iterating.
     */
    private List<Record> list;

    public int getTotal() {
        return total;
    }

    public List<Record> getList() {
        return list;
    }

    public static class Record {
        private String id;
        private String goods_id;
        private String title;
        private String amount;
        private String status;
        private String date;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }
    }
}
