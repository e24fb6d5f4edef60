/*
 * Captures a stream type and hands it to each audio listener's onStatusChanged when invoked.
 */
package com.lanlatix.frame.media

import app.media.listener.AudioListener

internal class FirstLocalVideoFrameNotifier(private val streamType: Int) : (AudioListener) -> Unit {
    override fun invoke(listener: AudioListener) {
        listener.onStatusChanged(streamType)
    }
}
