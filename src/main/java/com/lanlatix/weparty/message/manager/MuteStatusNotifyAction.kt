/*
 * Forwards the isAllMuted flag of the held MuteStatusNotify to a listener's onLoadingChanged
 * callback when invoked with that listener.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.datasource.MuteStatusNotify
import app.room.listener.SessionListener

internal class MuteStatusNotifyAction(
    private val data: MuteStatusNotify
) : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onLoadingChanged(data.isAllMuted)
    }
}
