/*
 * Maps a set of user ids to their gift target views; ids that return the same view end up as one
 * entry in the result.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View

internal class SeatViewSetMapper(
    private val roomGiftComp: RoomGiftComp
) : (Set<Long>) -> Set<View> {
    override fun invoke(toUidSet: Set<Long>): Set<View> {
        return toUidSet.map {
            roomGiftComp.getGiftTargetView(it)
        }.toSet()
    }
}
