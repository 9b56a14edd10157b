/*
 * Contract for saving a share picture: savePic takes a context and the fields of a
 * SaveSharePicResponse, and yields the same envelope that ShareApi.saveGoodsShareImg returns.
 */
package com.prilavan.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Flowable;

public interface ShareContract {

    interface SharePicApi {
        Flowable<BaseResult<SaveSharePicResponse>> savePic(Context context, String uid, String goodsId, String imgs,
                                                           String has_quan, String type);
    }
}
