package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.gift.data.GiftInfo

interface TrickGiftDecorListener : DecorMarker {
    /**
     * Null info is allowed; TrickGiftDecorView then plays nothing at all.
     */
    fun playGift(info: GiftInfo?)
}
