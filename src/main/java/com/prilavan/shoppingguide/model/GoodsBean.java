/*
 * Filled by Gson; prices stay text for NumberUtil to read, sales is a count, and CollectPresenter
 * reads invalid to build the set of expired goods.
 */
package com.prilavan.shoppingguide.model;

/** One goods of a goods list, as the server sends it. */
public class GoodsBean {
    private String id;
    private String title;
    private String pic;
    private String price;
    private String quan_price;
    private int sales;
    /** A collected goods that has expired. */
    private boolean invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public int getSales() {
        return sales;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
