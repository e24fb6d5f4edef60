/*
 * Passes the boolean and float it receives straight to the fragment's adjustLayoutWithCardBorder
 * method.
 */
package com.lanlatix.weparty.room.member

internal class CardBorderLayoutCallback(private val fragment: RoomUserInfoFragment) : Function2<Boolean, Float, Unit> {
    override fun invoke(flag: Boolean, ratio: Float) {
        fragment.adjustLayoutWithCardBorder(flag, ratio)
    }
}
