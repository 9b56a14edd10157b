/*
 * Requests a share code from the API, sending no parameters beyond those ParamsHelper adds using
 * the application context. The request runs on the IO scheduler, and its result is delivered on
 * the Android main thread.
 */
package com.prilavan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ShareCodeRepository {

    public Flowable<BaseResult<String>> fetchShareCode(Context context) {
        HashMap<String, String> map = new HashMap<>();
        return ApiHelper.INSTANCE.getShareCode(ParamsHelper.buildParams(map, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
