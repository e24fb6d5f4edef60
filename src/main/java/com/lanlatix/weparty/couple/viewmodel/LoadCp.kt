/*
 * Loads a user's confirmed couple partner and publishes it to two targets at once: the view
 * model's shared coupleUserLiveData and a one-shot SingleLiveData supplied by the caller. The
 * manager is asked for the Couple type with Confirmed status, and only the first couple in the
 * reply is used.
 */
package com.lanlatix.weparty.couple.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.IntimacyStatus

internal suspend fun CoupleViewModel.loadCp(uid: Long, onceLiveData: SingleLiveData<DataResource<CoupleUserInfo>>) {
    when (
        val result = getCoupleManager().getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status)
    ) {
        is DataResource.Success -> {
            // A null payload, a null couples list or an empty list all yield null here; for
            // example, a couples list of size 0 gives getOrNull(0) == null.
            val userInfo = result.data.data?.couples?.getOrNull(0)
            if (userInfo != null) {
                this.setLiveData(coupleUserLiveData, DataResource.Success(userInfo))
                this.setLiveData(onceLiveData, DataResource.Success(userInfo))
            } else {
                // No couple is reported as a CommonDataNullError failure, so both observers see an
                // explicit error.
                this.setLiveData(coupleUserLiveData, DataResource.Failure(CommonDataNullError()))
                this.setLiveData(onceLiveData, DataResource.Failure(CommonDataNullError()))
            }
        }

        is DataResource.Failure -> {
            // Request failures are forwarded as they are to both targets, keeping them in step.
            this.setLiveData(coupleUserLiveData, result)
            this.setLiveData(onceLiveData, result)
        }
    }
}
