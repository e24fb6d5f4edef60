/*
 * Holds one lazily built gift manager service, created on first access.
 */
package com.lanlatix.weparty.gift.manager

@JvmField
val giftManager = lazy { createGiftManager() }

fun getGiftManager(): GiftManagerService {
    return giftManager.value
}
