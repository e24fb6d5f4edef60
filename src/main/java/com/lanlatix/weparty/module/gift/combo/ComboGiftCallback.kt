/*
 * Receives the per-recipient items produced when a combo countdown ends.
 */
package com.lanlatix.weparty.module.gift.combo

import com.lanlatix.weparty.module.gift.data.SendGiftItem

interface ComboGiftCallback {
    fun onGiftsUpdated(gifts: List<SendGiftItem>)
}
