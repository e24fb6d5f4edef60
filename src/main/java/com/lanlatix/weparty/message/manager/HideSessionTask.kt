/*
 * Converts the given session to its stored model and inserts it through the manager's session DAO
 * when run is called from a coroutine.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.sessionlist.toSessionModel
import app.message.model.SessionInfo

internal class HideSessionTask(
    private val manager: MessageManager,
    private val localSessionInfo: SessionInfo
) {

    suspend fun run() {
        manager.sessionLocalDao.insertSession(localSessionInfo.toSessionModel())
    }
}
