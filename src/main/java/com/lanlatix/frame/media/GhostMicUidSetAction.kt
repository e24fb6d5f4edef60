/*
 * Launches a coroutine on the service that calls punishGhostMic with the uid set and flag, so
 * invoke returns without waiting.
 */
package com.lanlatix.frame.media

import kotlinx.coroutines.launch

private class GhostMicUidSetAction(
    private val service: MediaService,
) : (Set<Long>, Boolean) -> Unit {

    override fun invoke(uidSet: Set<Long>, mute: Boolean) {
        service.launch {
            service.punishGhostMic(uidSet, mute)
        }
    }
}
