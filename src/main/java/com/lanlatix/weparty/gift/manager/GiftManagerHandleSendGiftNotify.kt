/*
 * Turns a server gift notification into a gift message and passes it to notifyListeners, after
 * screening combo updates. Counts per combo id live in comboFlag2ComboCntMap, which outlives each
 * call, so stale counts are dropped and large jumps go to handleComboGift instead. Otherwise the
 * gift is looked up, its effect downloaded at high priority when needed, and the message sent
 * through GiftManagerHandleSendGiftNotifyLambda.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import app.common.data.Result2 as DataResource
import app.log.Logger3
import com.lanlatix.weparty.module.gift.data.SendGiftNotify as GiftMessage
import com.lanlatix.weparty.module.gift.data.ServerSendGiftNotify
import java.util.Random

internal suspend fun GiftManager.handleSendGiftNotify(sendGiftNotify: ServerSendGiftNotify) {
    sendGiftNotify.giftComboId?.let {
        val pre = comboFlag2ComboCntMap[it]
        // A count not above the last one seen for this combo id is a repeated or out-of-order
        // update; for example, with 5 stored, an incoming 5 or 4 returns here without dispatching.
        if (pre != null && sendGiftNotify.giftComboCount <= pre) {
            // drop feed
            return
        } else {
            comboFlag2ComboCntMap[it] = sendGiftNotify.giftComboCount
        }
        // Example: with 3 stored, an incoming count of 10 and a giftCount of 2 give a diff of 7.
        // Since 7 exceeds 2, handleComboGift takes over with the previous count. A first
        // notification has no pre and skips this.
        val comboCntDiff = pre?.let { v -> sendGiftNotify.giftComboCount - v}
        // 收到的连送礼物comboCount与当前差值大于单次赠送数量
        if (pre != null && comboCntDiff!! > sendGiftNotify.giftCount) {
            handleComboGift(pre, sendGiftNotify)
            return
        }
    }

    // Recorded before the lookup and any download, so it can differ from the timestamp taken when
    // the message is built.
    val sendTime = System.currentTimeMillis()
    val buildInGiftId = sendGiftNotify.giftId
    val res = getGiftById(buildInGiftId)
    when (res) {
        is DataResource.Success -> {
            val gift = res.data
            if (gift == null) return
            if (gift.isEffectGift) {
                val downloadRes = downloadGift(gift, TaskPriority.HIGH)
                // A failed download does not stop dispatch; the gift still goes out, without
                // effectSaveResource set here.
                if (downloadRes is DataResource.Success) {
                    gift.effectSaveResource = downloadRes.data
                }
            }
            val giftMessage = GiftMessage(
                sendGiftNotify.roomId,
                sendGiftNotify.sender,
                sendGiftNotify.receivers.toSet(),
                gift,
                sendGiftNotify.giftCount,
                System.currentTimeMillis(),
                System.nanoTime() + sendGiftNotify.sender + Random().nextInt(10),
                sendTime,
                sendGiftNotify.notifyUserInfo,
                sendGiftNotify.giftComboCount,
                sendGiftNotify.giftComboId,
                sendGiftNotify.receiverCount,
                dynamicEntities = sendGiftNotify.extraInfo?.dynamicEntities,
                giftScene = sendGiftNotify.giftScene,
                giftExtraInfo = sendGiftNotify.extraInfo?.giftExtraInfo
            )
            notifyListeners(GiftManagerHandleSendGiftNotifyLambda(giftMessage))
        }
        is DataResource.Failure -> {
            Logger3.e("tag_gift_send", "handleSendGiftNotify, getGift, giftId:$buildInGiftId", res)
        }
    }
}
