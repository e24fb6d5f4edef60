/*
 * Merges a fetched gift list into the manager's gift store. Each incoming gift is handled in one
 * of three ways: it is dropped when offline or approval-rejected, added when unknown, or swapped
 * in when its version is newer or forceUpdate is set. Otherwise the stored copy stays. Only when
 * something changed is the list re-sorted and stored back, then optionally sent to listeners and
 * queued for pre-download at the given priority.
 */
package com.lanlatix.weparty.gift.manager

internal fun updateGifts(newGiftList: List<com.lanlatix.weparty.module.gift.data.GiftInfo>, manager: com.lanlatix.weparty.gift.manager.GiftManager, notify: kotlin.Boolean, preDownload: kotlin.Boolean, priority: com.lanlatix.frame.download.task.TaskPriority, forceUpdate: kotlin.Boolean) {
        var isUpdated = false
        val updatedGiftIds = mutableSetOf<Long>()
        newGiftList.forEach { gift ->
            when {
                // 下架的礼物移除
                (gift.status == com.lanlatix.weparty.module.gift.data.GiftStatus.OFFLINE.status) ||
                        gift.status == com.lanlatix.weparty.module.gift.data.GiftStatus.APPROVAL_REJECT.status -> {
                    // 移除礼物
                    if (com.lanlatix.weparty.gift.manager.removeGiftOf(manager, gift)) {
                        isUpdated = true
                    }
                }
                else -> {
                    getGiftMapOf(manager)[gift.id].let { oldGift ->
                        when {
                            oldGift == null -> {
                                com.lanlatix.weparty.gift.manager.addGiftOf(manager, gift)
                                isUpdated = true
                            }
                            // Example: stored version 3 and incoming version 5 replaces it;
                            // incoming version 3 or 2 is ignored unless forceUpdate is set.
                            oldGift.version < gift.version -> {
                                com.lanlatix.weparty.gift.manager.removeGiftOf(manager,oldGift)
                                com.lanlatix.weparty.gift.manager.addGiftOf(manager,gift)
                                isUpdated = true
                            }
                            forceUpdate -> {
                                com.lanlatix.weparty.gift.manager.removeGiftOf(manager,oldGift)
                                com.lanlatix.weparty.gift.manager.addGiftOf(manager,gift)
                                isUpdated = true
                            }
                        }
                    }
                    updatedGiftIds.add(gift.id)
                }
            }
        }
        if (isUpdated) {
            val giftList = getGiftListOf(manager)
            // Sorts ascending by sort; skipped for zero or one item.
            if (giftList.size > 1) {
                giftList.sortWith { o1, o2 -> compareValues(o1.sort, o2.sort) }
            }
            setGiftListOf(manager, getGiftListOf(manager))
            if (notify) {
                notifyGifts(manager, getGiftsOf(manager))
            }
            // Pre-download covers the whole stored list, not just the changed gifts.
            if (preDownload) {
                val newList = getGiftListOf(manager)
                preDownloadGifts(manager, newList, priority)

            }
        }
    }
