/*
 * Passes the held list of UnreadCommonMessageInfo to a listener's onMessagesReceived callback when
 * invoked with that listener.
 */
package com.lanlatix.weparty.message.manager

import app.room.listener.SessionListener
import app.message.model.UnreadCommonMessageInfo

internal class UnreadCommonListNotifier(
    private val list: List<UnreadCommonMessageInfo>
) : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onMessagesReceived(list)
    }
}
