/*
 * Callback that reports a seat change for the given other user and cp type to a room listener.
 */
package com.lanlatix.weparty.couple.manager

import app.cp.room.CpRoomListener

class IntimacyDissolvedListenerAction(
    private val otherUid: Long,
    private val cpType: Int
) : (CpRoomListener) -> Unit {
    override fun invoke(it: CpRoomListener) {
        it.onCpRoomSeatChanged(otherUid, cpType)
    }
}
