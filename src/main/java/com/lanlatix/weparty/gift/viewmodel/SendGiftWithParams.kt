package com.lanlatix.weparty.gift.viewmodel

import app.common.data.Result2
import app.log.Logger3
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.room.RoomModule

/**
 * Sends a prepared SendGiftParam through the gift manager, logs it and stores the result in the
 * param itself. The same param object is then posted to giftFilterState on both outcomes.
 */
internal suspend fun GiftViewModel.sendGiftWithParams(
    param: SendGiftParam,
    viewModel: GiftViewModel
) {
    val res = getGiftManager().sendGiftWithParams(param)
    Logger3.log("tag_gift_send", "sendGift, roomId:${RoomModule.getOwnerUid()}, param: $param", res)
    // Observers read the result from param.res, so it must be set before posting.
    param.res = res
    when(res) {
        is Result2.Success -> {
            //通知UI
            viewModel.updateLiveData(
                viewModel.giftFilterState, param
            )
        }
        is Result2.Failure -> {
            // On failure the gift is attached to the error's data, so error handling can see which
            // gift failed.
            res.error.data = param.gift
            //通知UI
            viewModel.updateLiveData(
                viewModel.giftFilterState, param
            )
        }
    }
}
