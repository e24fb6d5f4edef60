/*
 * Finds the effect resource for a gift, preferring the copy the gift manager already holds. It
 * downloads at high priority when there is none, and posts either the resource or the download
 * failure.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.GiftInfo

internal suspend fun GiftViewModel.getGiftInfoEffectPath(giftInfo: GiftInfo, liveData: LiveData<Result2<EffectSaveResource>>) {
    val giftResult = getGiftManager().getGiftById(giftInfo.id)
    if (giftResult is Result2.Success) {
        // A failed lookup, null gift data or a null effect resource all fall through to the
        // download.
        giftResult.data?.effectSaveResource?.also {
            liveData.setLiveData(Result2.Success(it))
            // Returning here skips the download.
            return
        }
    }
    getGiftManager().downloadGift(giftInfo, TaskPriority.HIGH).also {
        if (it is Result2.Success) {
            liveData.setLiveData(Result2.Success(it.data))
        } else if (it is Result2.Failure) {
            // The failure is posted unchanged.
            liveData.setLiveData(it)
        }
    }
}
