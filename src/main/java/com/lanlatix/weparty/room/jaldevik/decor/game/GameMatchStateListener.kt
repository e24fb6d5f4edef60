/*
 * Declares a decor marker that receives a matching flag and an optional seat index.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

interface GameMatchStateListener : DecorMarker {
    fun setMatchState(isMatching: Boolean, seatIndex: Int?)
}
