/*
 * Delivers the single stored session to a listener's onSessionChanged callback when invoked with
 * that listener.
 */
package com.lanlatix.weparty.message.manager

import app.room.listener.SessionListener
import app.message.model.SessionInfo

internal class NewMessageNotifier(
    private val sessionInfo: SessionInfo
) : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onSessionChanged(sessionInfo)
    }
}
