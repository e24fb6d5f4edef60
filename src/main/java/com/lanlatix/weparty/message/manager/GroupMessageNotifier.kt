/*
 * Holds a session list and, when invoked with a listener, hands that list to the listener's
 * onSessionListUpdated callback.
 */
package com.lanlatix.weparty.message.manager

import app.room.listener.SessionListener
import app.message.model.SessionInfo

internal class GroupMessageNotifier(
    private val sessionInfoList: List<SessionInfo>
) : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onSessionListUpdated(sessionInfoList)
    }
}
