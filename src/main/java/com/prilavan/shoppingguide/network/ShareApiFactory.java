package com.prilavan.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.api.ApiHelper;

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
    }

    public static ShareApi create(String baseUrl) {
        return ApiHelper.create(baseUrl, ShareApi.class);
    }
}
