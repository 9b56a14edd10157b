/*
 * Gson maps the category request's JSON answer onto this bean, putting the code key into status
 * and the list into data.
 */
package com.prilavan.shoppingguide.page.index.category.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of list/cates: its status (the answer's code, 0 = success) and the level-1 categories. */
public class ResponseCategoryProNew {
    @SerializedName("code")
    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
