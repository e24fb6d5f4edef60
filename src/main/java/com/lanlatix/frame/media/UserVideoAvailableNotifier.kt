/*
 * Passes a user id and video availability flag to an audio listener's onMuteChanged when invoked.
 */
package com.lanlatix.frame.media

import app.media.listener.AudioListener

internal class UserVideoAvailableNotifier(private val userId: String, private val available: Boolean) : (AudioListener) -> Unit {
    override fun invoke(listener: AudioListener) {
        listener.onMuteChanged(userId, available)
    }
}
