/*
 * Reports the stored count to a listener's onCountChanged callback whenever invoked with it.
 */
package com.lanlatix.weparty.message.manager

import app.room.listener.SessionListener

internal class UnreadCountNotifier(
    private val count: Int
) : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onCountChanged(count)
    }
}
