/*
 * total counts the whole list while list holds only this page, so a loaded size below total means
 * more pages remain.
 */
package com.prilavan.shoppingguide.model;

import java.util.List;

/** One page of a goods list and the list's total. */
public class GoodsPageBean {
    private int total;
    private List<GoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
