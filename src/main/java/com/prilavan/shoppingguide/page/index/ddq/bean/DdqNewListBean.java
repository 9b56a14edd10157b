/*
 * Holds one module of a round's goods list; DdqNewListAdapter reads it through getGoods.
 */
package com.prilavan.shoppingguide.page.index.ddq.bean;

import com.prilavan.shoppingguide.model.GoodsBean;

/** One module of a round's list: its goods, none when the goods has nothing to show. */
public class DdqNewListBean {
    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }
}
