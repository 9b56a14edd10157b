/*
 * Implements the share-picture API by posting the chosen images of a product to the
 * save-goods-share-img route. Each argument is placed into the parameter map unchanged, with the
 * route under "r" and the user ID under "id". The request runs on the IO scheduler and delivers on
 * the main thread.
 */
package com.prilavan.shoppingguide.page.detail.share;

import android.content.Context;

import com.prilavan.shoppingguide.network.ShareApiFactory;
import com.prilavan.shoppingguide.page.detail.contract.ShareContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePicRepository implements ShareContract.SharePicApi {

    @Override
    public Flowable<BaseResult<SaveSharePicResponse>> savePic(final Context context,
                                                             String uid, String goodsId, String imgs, final String has_quan, final String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("r", "details/save-goods-share-img");
        map.put("goodsid", goodsId);
        map.put("id", uid);
        map.put("imgs", imgs);
        map.put("type", type);
        map.put("has_quan", has_quan);

        // A new API client is created from the fixed base address on every call. buildObjectParams
        // receives the caller's context directly, not its application context.
        return ShareApiFactory.create("http://api.shopguide.example/")
                .saveGoodsShareImg(ParamsHelper.buildObjectParams(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
