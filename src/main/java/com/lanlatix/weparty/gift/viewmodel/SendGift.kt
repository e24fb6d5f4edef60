/*
 * Sends a gift through the gift manager, logs the call and posts a SendGiftParam that carries the
 * result to giftFilterState. On success it also copies dynamic entities onto the gift and records
 * the gift as recently used, except for fruit gifts.
 */
package com.lanlatix.weparty.gift.viewmodel

import app.common.data.Result2
import app.log.Logger3
import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.room.RoomModule
import gift.presenter.api.GiftDataSource

internal suspend fun GiftViewModel.sendGift(
    gift: GiftInfo?,
    toUidSet: Set<Long>,
    count: Int,
    fromScene: Int,
    topicId: Long?,
    viewModel: GiftViewModel
) {
    // A combo ID is generated only when the gift can combo. For a null gift or a non-combo gift,
    // null is passed and posted.
    val comboId = if (gift?.canCombo() == true) GiftDataSource.generateComboId() else null
    val res = getGiftManager().sendGift(toUidSet, gift, count, fromScene, topicId, comboId)
    Logger3.log("tag_gift_send", "sendGift, roomId:${RoomModule.getOwnerUid()}, toUidSet:$toUidSet, gift:$gift, count:$count, fromScene:$fromScene", res)
    when (res) {
        is Result2.Success -> {
            if (gift != null) {
                // The response's dynamic entities replace the gift's external ones only when
                // present.
                res.data.data?.dynamicEntities?.let { gift.externalDynamicEntity = it }
            }
        }

        is Result2.Failure -> {
            // do nothing
        }
    }
    //通知UI
    viewModel.updateLiveData(
        viewModel.giftFilterState, SendGiftParam(
            toUidSet,
            gift,
            count,
            fromScene,
            gift?.isComboGift() ?: 0,
            comboId,
            true,
            res,
            topicId
        )
    )
    // The UI is notified whatever the outcome, but the recent-gift cache is updated only after a
    // success.
    if (res is Result2.Success) {
        // 水果礼物不记录最近使用
        if (gift?.isFruitGift == true){
            return
        }
        // 更新最近使用
        gift?.id?.let { viewModel.getRecentGiftCache().record(it) }
    }
}
