/*
 * Maps a user id to its gift target view through roomGiftComp.getGiftTargetView.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View

internal class SeatViewLookup(
    private val roomGiftComp: RoomGiftComp
) : (Long) -> View {
    override fun invoke(uid: Long): View = roomGiftComp.getGiftTargetView(uid)
}
