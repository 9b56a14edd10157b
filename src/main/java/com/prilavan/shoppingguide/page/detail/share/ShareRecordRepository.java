/*
 * Supplies the share-record screen with its data. Statistics and paged history come from the API,
 * each subscribed on the IO scheduler and observed on the main thread, while the status filter
 * labels are built locally. No state is kept between calls.
 */
package com.prilavan.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRecordRepository {

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> fetchStatistics(Context context) {
        Map<String, String> map = new HashMap<>();
        return ApiHelper.INSTANCE.getShareStatistics(ParamsHelper
                .buildParams(map, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> fetchHistory(Context context, String status, String date, int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("status", status);
        // Pages are requested ten items at a time, and a pageNo of 3 is sent as the string "3".
        // date and status go into the map unchanged, so null arguments are stored as null values.
        map.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        map.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiHelper.INSTANCE.getShareHistory(ParamsHelper.buildParams(map, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public List<String> getStatusOptions() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls. The five labels always come in this order, with the all-statuses option first.
        List<String> options = new ArrayList<>();
        options.add("全部状态");
        options.add("已结算");
        options.add("已失效");
        options.add("已付款");
        options.add("已到账");
        return options;
    }
}
