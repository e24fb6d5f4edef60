/*
 * Two callbacks: a rank entry click with a nullable rank type, and onEldeViaClick.
 */
package com.lanlatix.weparty.room.roomlist

internal interface RoomEntryClickListener {
    fun onRankEntryClick(rankType: Int?)
    fun onEldeViaClick()
}
