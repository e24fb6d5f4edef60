/*
 * Fetches a rank board for an intimacy request by passing it straight to the couple manager's
 * getCoupleDetail and returning that result unchanged, so the caller must handle both success and
 * failure.
 */
package com.lanlatix.weparty.couple.viewmodel

import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.module.couple.data.CpProtectRankBoard
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy

internal suspend fun CoupleViewModel.getIntimacyGuardianList(req: CoupleIntimacy): DataResource<ApiResponse<CpProtectRankBoard>> {
    return getCoupleManager().getCoupleDetail(req)
}
