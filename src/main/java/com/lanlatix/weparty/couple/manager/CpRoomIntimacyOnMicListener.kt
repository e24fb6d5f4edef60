/*
 * Wraps a room notify as a callback that passes it to a room listener's onIntimacyOnMic when
 * invoked.
 */
package com.lanlatix.weparty.couple.manager

import app.cp.room.CpRoomListener
import com.lanlatix.weparty.module.couple.data.CpRoomNotify

class CpRoomIntimacyOnMicListener(private val notify: CpRoomNotify) : (CpRoomListener) -> Unit {
    override fun invoke(it: CpRoomListener) {
        it.onIntimacyOnMic(notify)
    }
}
