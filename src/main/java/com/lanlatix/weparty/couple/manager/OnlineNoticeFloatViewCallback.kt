/*
 * Logs the float view's self-removal, then launches manager.handleSelfRemoved in a coroutine on
 * the manager's own scope.
 */
package com.lanlatix.weparty.couple.manager

import app.log.Logger3
import kotlinx.coroutines.launch

internal class OnlineNoticeFloatViewCallback(private val manager: CoupleManager) :
    () -> Unit {

    override fun invoke() {
        Logger3.d("tag_couple", "onSelfRemovedCallback")
        manager.launch {
            manager.handleSelfRemoved()
        }
    }
}
