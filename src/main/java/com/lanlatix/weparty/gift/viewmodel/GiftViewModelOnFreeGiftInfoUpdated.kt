/*
 * For a free gift that is not yet ready, waits out its remaining time and fetches the gift again.
 * It records in GiftExportLocalService whether it is now ready and when, then re-posts the
 * selected gift.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.util.DateUtils2 as DateUtils
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import kotlinx.coroutines.delay

internal suspend fun GiftViewModel.updateFreeGiftInfo(giftInfo: GiftInfo) {
    val status = giftInfo.freeGiftStatus
    // Only UN_READY gifts are waited on.
    if (status.first != FreeGiftStatus.UN_READY) {
        return
    }
    // status.second is taken as seconds, plus a 500 ms margin, so 10 gives a 10500 ms delay.
    delay(status.second * 1000 + 500)
    val result = getGiftManager().getGiftById(giftInfo.id)
    if (result is Result2.Success) {
        val info = result.data
        if (info != null) {
            val newStatus = info.freeGiftStatus
            GiftExportLocalService.isFreeGiftReady = newStatus.first == FreeGiftStatus.READY
            GiftExportLocalService.freeGiftReadyTime = DateUtils.formatDate(System.currentTimeMillis())
        }
        // Posts the giftInfo passed in on any successful fetch, even when the fetched data is
        // null.
        selectedGiftInfo.setLiveData(giftInfo)
    }
}
