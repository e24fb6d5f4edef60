/*
 * Wraps a CpRoomInfo as a function that, given a CpRoomListener, passes that info to its
 * onCpRoomInfo.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.room.data.CpRoomInfo
import app.cp.room.CpRoomListener

internal class EnterOnMicNotifyAction(private val notify: CpRoomInfo) : (CpRoomListener) -> Unit{
    override fun invoke(it: CpRoomListener) {
        it.onCpRoomInfo(notify)
    }

}
