/*
 * Passes the stored count to a listener's onTabSelected callback when invoked with that listener.
 */
package com.lanlatix.weparty.message.manager

import app.room.listener.SessionListener

internal class CommonUnreadCountNotifier(
    private val count: Int
) : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onTabSelected(count)
    }
}
