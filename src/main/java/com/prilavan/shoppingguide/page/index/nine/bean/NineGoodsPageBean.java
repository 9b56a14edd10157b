package com.prilavan.shoppingguide.page.index.nine.bean;

import com.prilavan.shoppingguide.model.GoodsBean;

import java.util.List;

/** One page of a 9.9 tag's goods; total counts all pages. */
public class NineGoodsPageBean {
    private int total;
    private List<GoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
