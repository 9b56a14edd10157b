/*
 * Both calls post form fields to the same api path, so the route has to travel in the params.
 * getCategoryList returns a ResponseCategoryProNew bare, not inside a BaseResult, so
 * ApiHelper.call cannot take it. create goes through ApiHelper.create and so shares its cache and
 * the system property override.
 */
package com.prilavan.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.prilavan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

/** The calls that name their route in the "r" parameter, one api per base URL. */
public class ShareApiFactory {

    public interface ShareApi {
        @FormUrlEncoded
        @POST("api")
        Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);

        // category
        @FormUrlEncoded
        @POST("api")
        Flowable<ResponseCategoryProNew> getCategoryList(@FieldMap Map<String, String> params);
    }

    public static ShareApi create(String baseUrl) {
        return ApiHelper.create(baseUrl, ShareApi.class);
    }
}
