/*
 * Forwards a remote user's id, stream type, reason and optional extras to an audio listener's
 * onEventWithExtras when invoked.
 */
package com.lanlatix.frame.media

import android.os.Bundle
import app.media.listener.AudioListener

internal class RemoteVideoStatusNotifier(private val userId: String, private val streamType: Int, private val reason: Int, private val extraInfo: Bundle?) : (AudioListener) -> Unit {
    override fun invoke(listener: AudioListener) {
        listener.onEventWithExtras(userId, streamType, streamType, reason, extraInfo)
    }
}
