/*
 * Requests reward info for the given request type from the couple manager and posts the outcome
 * into the LiveData supplied by the caller.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.module.couple.data.CoupleAwardResult

internal suspend fun CoupleViewModel.loadCommonActivityRewardInfo(requestType: Int, liveData: MutableLiveData<DataResource<ApiResponse<CoupleAwardResult>>>) {
    // Both branches post the result unchanged, so observers get a Failure carrying its error
    // rather than no update at all.
    when (val result = getCoupleManager().getCoupleInfoByUid(CommonActivityRewardInfoReq(requestType))) {
        is DataResource.Success -> {
            this.setLiveData(liveData, result)
        }

        is DataResource.Failure -> {
            this.setLiveData(liveData, result)
        }
    }
}
