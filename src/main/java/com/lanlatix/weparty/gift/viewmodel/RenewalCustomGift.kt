/*
 * Asks the gift manager's deleteTimeLimitGift with the given time and resource ID, then posts the
 * outcome to the supplied LiveData through the supplied view model.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.mapErrorWithInfo

/**
 * 续费自定义礼物
 * @param time   续费时间
 * @param resourceId   资源ID
 * @param liveData 结果数据
 */
internal suspend fun GiftViewModel.renewalCustomGift(
    time: Long,
    resourceId: Long,
    viewModel: GiftViewModel,
    liveData: LiveData<Result2<Any>>
) {
    when (val result = getGiftManager().deleteTimeLimitGift(time, resourceId)) {
        is Result2.Success -> {
            viewModel.updateLiveData(liveData, result)
        }

        is Result2.Failure -> {
            // Only failures are rewritten: their error passes through mapErrorWithInfo before
            // posting, while a success is posted unchanged.
            viewModel.updateLiveData(liveData, Result2.Failure(mapErrorWithInfo(result.error)))
        }

    }
}
