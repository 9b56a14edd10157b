package com.prilavan.shoppingguide.model;

import java.io.Serializable;

/** One goods of a goods list, as the server sends it. */
public class GoodsBean implements Serializable {
    private String id;
    private String title;
    private String pic;
    private String price;
    private String original_price;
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

    public String getOriginal_price() {
        return original_price;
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
