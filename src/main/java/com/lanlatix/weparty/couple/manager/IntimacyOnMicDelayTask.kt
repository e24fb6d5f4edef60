/*
 * Handles an intimacy on-mic notify after a pause: run suspends for 1000 ms, then passes the
 * notify to the manager, and if the coroutine is cancelled during the wait the handler is never
 * called.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.CpRoomNotify
import kotlinx.coroutines.delay

/**
 * 亲密上麦
 */
class IntimacyOnMicDelayTask(
    private val manager: CoupleManager,
    private val data: CpRoomNotify
) {
    suspend fun run() {
        delay(1000)
        manager.handleIntimacyOnMic(data)
    }
}
