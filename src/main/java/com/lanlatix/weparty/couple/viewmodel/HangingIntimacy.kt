/*
 * Sends a hanging-status update for one intimacy to the couple manager and posts its result,
 * success or failure, unchanged to the given LiveData.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.couple.data.CoupleType
import app.common.data.Result2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.hangingIntimacy(
    viewModel: CoupleViewModel,
    liveData: LiveData<Result2<Any?>>,
    intimacyId: String,
    status: CoupleHangingStatus,
    type: CoupleType,
    otherUid: Long
) {
    // The request carries the raw status and type values, while otherUid is passed beside it to
    // updateCoupleSetting.
    val req = HangingIntimacyReq(intimacyId, status.status, type.type)
    val res = getCoupleManager().updateCoupleSetting(req, otherUid)
    viewModel.postResult(liveData, res)
}
