package com.prilavan.shoppingguide.page.index.home.presenter;

import com.prilavan.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

public class IndexHomePresenter {
    /** The hot search words; the home tab fills them. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
