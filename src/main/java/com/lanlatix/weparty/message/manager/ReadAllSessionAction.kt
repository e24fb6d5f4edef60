package com.lanlatix.weparty.message.manager

import app.room.listener.SessionListener

/**
 * Stateless action that calls onRefreshingChanged with true on whatever listener it receives.
 */
internal object ReadAllSessionAction : (SessionListener) -> Unit {

    override fun invoke(it: SessionListener) {
        it.onRefreshingChanged(true)
    }
}
