/*
 * Hands the stored pinnedSessionList to a listener's onSessionListAdded callback when invoked,
 * passing the list exactly as it was given.
 */
package com.lanlatix.weparty.message.manager

import app.room.listener.SessionListener
import app.message.model.SessionInfo

internal class SessionListNotifier(
    private val pinnedSessionList: List<SessionInfo>
) : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onSessionListAdded(pinnedSessionList)
    }
}
