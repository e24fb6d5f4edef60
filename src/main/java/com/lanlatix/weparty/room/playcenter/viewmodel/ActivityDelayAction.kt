/*
 * Suspends for delayMillis, then runs action; cancellation during the delay skips it.
 */
package com.lanlatix.weparty.room.playcenter.viewmodel

import kotlinx.coroutines.delay

@Suppress("unused")
private suspend fun activityDelayAction(delayMillis: Long, action: () -> Unit) {
    delay(delayMillis)
    action()
}
