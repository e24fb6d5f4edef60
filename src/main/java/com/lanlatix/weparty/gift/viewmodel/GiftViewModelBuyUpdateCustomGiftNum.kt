/*
 * Deletes the gift with the given resource id through the gift manager and posts the outcome to
 * the given LiveData; any result that is neither success nor failure posts nothing.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.mapErrorWithInfo

internal suspend fun GiftViewModel.buyUpdateCustomGiftNum(resourceId: Long, liveData: LiveData<Result2<Any>>) {
    val result = getGiftManager().deleteGift(resourceId)
    if (result is Result2.Success) {
        liveData.setLiveData(result)
    } else if (result is Result2.Failure) {
        // Failures are not posted raw: their error is first passed through mapErrorWithInfo.
        liveData.setLiveData(Result2.Failure(mapErrorWithInfo(result.error)))
    }
}
