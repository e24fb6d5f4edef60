/*
 * Starts an effect download for one gift at normal priority and ignores the result.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.weparty.module.gift.data.GiftInfo

internal suspend fun GiftManager.preDownloadGiftEffect(gift: GiftInfo) {
    downloadGift(gift, TaskPriority.NORMAL)
}
