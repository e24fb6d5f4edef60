package com.lanlatix.weparty.gift.treasure

/**
 * Built on first access; Kotlin's default synchronized lazy gives every caller one shared
 * instance.
 */
private val treasureGiftManager: TreasureGiftService by lazy { TreasureGiftManager() }

fun getTreasureGiftManager(): TreasureGiftService = treasureGiftManager
