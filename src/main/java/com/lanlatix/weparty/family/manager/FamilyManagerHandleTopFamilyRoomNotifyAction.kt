/*
 * Listener action that forwards the captured top-family-room notification unchanged to
 * onTopFamilyRoomNotify.
 */
package com.lanlatix.weparty.family.manager

import app.room.notify.TopFamilyRoomNotify

class FamilyManagerHandleTopFamilyRoomNotifyAction(private val notify: TopFamilyRoomNotify) : (FamilyListener) -> Unit {
    override fun invoke(listener: FamilyListener) {
        listener.onTopFamilyRoomNotify(notify)
    }
}
