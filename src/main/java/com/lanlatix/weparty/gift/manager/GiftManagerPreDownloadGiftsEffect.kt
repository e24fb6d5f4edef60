/*
 * Requests effect downloads for every effect gift in the list at the given priority.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.weparty.module.gift.data.GiftInfo

internal suspend fun GiftManager.preDownloadGiftsEffect(preDownloadGifts: ArrayList<GiftInfo>, priority: TaskPriority) {
    preDownloadGifts.asSequence()
        .filter { it.isEffectGift }
        .forEach {
            // Calls are made in list order from this coroutine, and each download result is
            // ignored.
            downloadGift(it, priority)
        }
}
