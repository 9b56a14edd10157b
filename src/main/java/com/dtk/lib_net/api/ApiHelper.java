package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.HomeResponse;
import com.dtk.lib_base.entity.PersonalConfigResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.UserInfoResponse;
import com.prilavan.shoppingguide.model.GoodsBean;
import com.prilavan.shoppingguide.page.index.nine.bean.NineGoodsPageBean;
import com.prilavan.shoppingguide.page.index.nine.bean.NineNewDataBean;
import com.prilavan.shoppingguide.model.RushBuyRoundBean;
import com.prilavan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.prilavan.shoppingguide.model.db.Goods_Search_Hot_New;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's API calls. The system property shopguide.api, when set, replaces every base URL. */
public class ApiHelper {
    public static final ApiHelper INSTANCE = new ApiHelper();
    private static final String BASE_URL = "http://api.shopguide.example/";
    private static final Map<String, Object> APIS = new HashMap<>();

    interface Api {
        @GET("share/code")
        Flowable<BaseResult<String>> getShareCode(@QueryMap Map<String, String> params);

        @GET("share/statistics")
        Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

        @GET("share/history")
        Flowable<BaseResult<ShareHistoryListResponse>> getShareHistory(@QueryMap Map<String, String> params);

        @GET("user/info")
        Flowable<BaseResult<UserInfoResponse>> getUserInfo(@QueryMap Map<String, String> params);

        @GET("personal/config")
        Flowable<BaseResult<PersonalConfigResponse>> getPersonalConfig(@QueryMap Map<String, String> params);

        // favourites
        @GET("collect/list")
        Flowable<BaseResult<List<GoodsBean>>> getCollectList(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("collect/delete")
        Flowable<BaseResult<Integer>> deleteCollect(@FieldMap Map<String, String> params);
        // nine
        @GET("nine/page")
        Flowable<BaseResult<NineNewDataBean>> getNinePage(@QueryMap Map<String, String> params);

        @GET("nine/goods")
        Flowable<BaseResult<NineGoodsPageBean>> getNineGoods(@QueryMap Map<String, String> params);
        // ddq
        @GET("ddq/rounds")
        Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

        @GET("ddq/goods")
        Flowable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);
        // home
        @GET("home/pages")
        Flowable<BaseResult<List<HomeResponse.Page>>> getHomePages(@QueryMap Map<String, String> params);

        @GET("home/hot-words")
        Flowable<BaseResult<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

        @GET("home/state")
        Flowable<BaseResult<HomeResponse.State>> getHomeState(@QueryMap Map<String, String> params);

        @GET("home/float")
        Flowable<BaseResult<HomeResponse.FloatAd>> getHomeFloat(@QueryMap Map<String, String> params);

        /** Goods of cid (none: all) in the order sort, page pageNo of pageSize. */
        @GET("home/goods")
        Flowable<BaseResult<HomeResponse.GoodsPage>> getHomeGoods(@QueryMap Map<String, String> params);
    }

    /** One Retrofit api of the given type per base URL. */
    public static synchronized <T> T create(String baseUrl, Class<T> type) {
        String url = System.getProperty("shopguide.api", baseUrl);
        Object api = APIS.get(url + type.getName());
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(type);
            APIS.put(url + type.getName(), api);
        }
        return type.cast(api);
    }

    public Flowable<BaseResult<String>> getShareCode(Map<String, String> params) {
        return create(BASE_URL, Api.class).getShareCode(params);
    }

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Map<String, String> params) {
        return create(BASE_URL, Api.class).getShareStatistics(params);
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> getShareHistory(Map<String, String> params) {
        return create(BASE_URL, Api.class).getShareHistory(params);
    }

    public Flowable<BaseResult<UserInfoResponse>> getUserInfo(Map<String, String> params) {
        return create(BASE_URL, Api.class).getUserInfo(params);
    }

    public Flowable<BaseResult<PersonalConfigResponse>> getPersonalConfig(Map<String, String> params) {
        return create(BASE_URL, Api.class).getPersonalConfig(params);
    }

    // favourites
    public Flowable<BaseResult<List<GoodsBean>>> getCollectList(Map<String, String> params) {
        return create(BASE_URL, Api.class).getCollectList(params);
    }

    public Flowable<BaseResult<Integer>> deleteCollect(Map<String, String> params) {
        return create(BASE_URL, Api.class).deleteCollect(params);
    }

    // nine
    public Flowable<BaseResult<NineNewDataBean>> getNinePage(Map<String, String> params) {
        return create(BASE_URL, Api.class).getNinePage(params);
    }

    public Flowable<BaseResult<NineGoodsPageBean>> getNineGoods(Map<String, String> params) {
        return create(BASE_URL, Api.class).getNineGoods(params);
    }

    // ddq
    public Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(Map<String, String> params) {
        return create(BASE_URL, Api.class).getDdqRounds(params);
    }

    /** The goods of the round given as "round". */
    public Flowable<BaseResult<DdqNewDataBean>> getDdqGoods(Map<String, String> params) {
        return create(BASE_URL, Api.class).getDdqGoods(params);
    }

    // home
    public Flowable<BaseResult<List<HomeResponse.Page>>> getHomePages(Map<String, String> params) {
        return create(BASE_URL, Api.class).getHomePages(params);
    }

    public Flowable<BaseResult<List<Goods_Search_Hot_New>>> getHotWords(Map<String, String> params) {
        return create(BASE_URL, Api.class).getHotWords(params);
    }

    public Flowable<BaseResult<HomeResponse.State>> getHomeState(Map<String, String> params) {
        return create(BASE_URL, Api.class).getHomeState(params);
    }

    public Flowable<BaseResult<HomeResponse.FloatAd>> getHomeFloat(Map<String, String> params) {
        return create(BASE_URL, Api.class).getHomeFloat(params);
    }

    public Flowable<BaseResult<HomeResponse.GoodsPage>> getHomeGoods(Map<String, String> params) {
        return create(BASE_URL, Api.class).getHomeGoods(params);
    }
}
