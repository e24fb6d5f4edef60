/*
 * Callback that tells a room listener the room state changed for the given other user and cp type.
 */
package com.lanlatix.weparty.couple.manager

import app.cp.room.CpRoomListener

class IntimacyAddedListenerAction(
    private val otherUid: Long,
    private val cpType: Int
) : (CpRoomListener) -> Unit {
    override fun invoke(it: CpRoomListener) {
        it.onCpRoomStateChanged(otherUid, cpType)
    }
}
