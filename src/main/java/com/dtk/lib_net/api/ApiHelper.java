/*
 * Builds Retrofit APIs that parse with Gson and return RxJava 2 Flowables, keeps one per base URL
 * and interface, and runs requests through call(), which does the network work on the io scheduler
 * and hands the answer back on the main thread. INSTANCE is a dynamic proxy over Api, so each call
 * resolves the current base URL through create; a changed property sends new calls to the new
 * host, while the entries for the old one stay cached.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.HomeResponse;
import com.dtk.lib_base.entity.PersonalConfigResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.UserInfoResponse;
import com.prilavan.shoppingguide.model.GoodsBean;
import com.prilavan.shoppingguide.model.GoodsPageBean;
import com.prilavan.shoppingguide.page.index.nine.bean.NineNewDataBean;
import com.prilavan.shoppingguide.model.RushBuyRoundBean;
import com.prilavan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.prilavan.shoppingguide.model.db.Goods_Search_Hot_New;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's API calls. The system property shopguide.api, when set, replaces every base URL. */
public class ApiHelper {
    private static final String BASE_URL = "http://api.shopguide.example/";
    /**
     * Keyed by base URL followed by the interface's class name, so one interface gets one instance
     * per host; touched only inside synchronized create, as HashMap is not thread-safe.
     */
    private static final Map<String, Object> APIS = new HashMap<>();
    /** The calls of Api, each made on the api of the base URL that stands at the time of the call. */
    public static final Api INSTANCE = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class},
            (proxy, method, args) -> method.invoke(create(BASE_URL, Api.class), args));

    /**
     * Each method takes the request's query or form fields as one map, as ParamsHelper.buildParams
     * builds it with token and app_id added; paths are relative to the base URL.
     */
    public interface Api {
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

        /**
         * Form-encoded POST: the FieldMap entries go into the body, and Retrofit accepts FieldMap
         * only with FormUrlEncoded.
         */
        @FormUrlEncoded
        @POST("collect/delete")
        Flowable<BaseResult<Integer>> deleteCollect(@FieldMap Map<String, String> params);
        // nine
        @GET("nine/page")
        Flowable<BaseResult<NineNewDataBean>> getNinePage(@QueryMap Map<String, String> params);

        @GET("nine/goods")
        Flowable<BaseResult<GoodsPageBean>> getNineGoods(@QueryMap Map<String, String> params);
        // ddq
        @GET("ddq/rounds")
        Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

        /** The goods of the round given as "round". */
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
        Flowable<BaseResult<GoodsPageBean>> getHomeGoods(@QueryMap Map<String, String> params);
    }

    /** One Retrofit api of the given type per base URL. */
    public static synchronized <T> T create(String baseUrl, Class<T> type) {
        // A set property wins over the argument on every call; Retrofit rejects a base URL that
        // does not end in a slash.
        String url = System.getProperty("shopguide.api", baseUrl);
        // For Api the key is the URL followed by com.dtk.lib_net.api.ApiHelper$Api, so ShareApi on
        // the same URL gets its own entry.
        Object api = APIS.get(url + type.getName());
        if (api == null) {
            // Built only on a miss, under the lock, so two threads cannot build the same entry
            // twice.
            api = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(type);
            APIS.put(url + type.getName(), api);
        }
        return type.cast(api);
    }

    /** Makes the call off the main thread; on it, hands over the data when code is 0, else the message or the error. */
    public static <T> Disposable call(Flowable<BaseResult<T>> request, Consumer<T> onData, Consumer<String> onFail) {
        // subscribeOn moves the request to the io scheduler and observeOn delivers on the main
        // thread, so both consumers may touch views; the returned Disposable is the only way to
        // stop delivery.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Code 0 is success, and data goes to onData as is, even when null; any other code
            // passes msg, which may be null, to onFail.
            if (result.getCode() == 0) {
                onData.accept(result.getData());
            } else {
                onFail.accept(result.getMsg());
            }
        }, error -> onFail.accept(error.toString()));
    }
}
