/*
 * Supplies the reference and end coordinates for a gift effect and receives its completion.
 */
package com.lanlatix.weparty.message.effect

import com.lanlatix.weparty.module.gift.data.SendGiftNotify

interface StaticGiftEffectListener {
    fun getStartLocation(): IntArray

    fun getEndLocation(): IntArray

    fun onGiftEffectFinished(gift: SendGiftNotify?)
}
