/*
 * Filled by Gson from the data of ShareApi.saveGoodsShareImg's answer; every field but id is kept
 * as the text the server sent, has_quan and imgs included.
 */
package com.dtk.lib_base.entity;

/** A saved share picture as the server stored it. */
public class SaveSharePicResponse {
    private int id;
    private String uid;
    private String goodsid;
    private String imgs;
    private String has_quan;
    private String type;

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getImgs() {
        return imgs;
    }

    public String getHas_quan() {
        return has_quan;
    }

    public String getType() {
        return type;
    }
}
