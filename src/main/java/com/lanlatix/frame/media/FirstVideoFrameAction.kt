/*
 * Captures user id, stream type, width and height, and forwards them unchanged to the given
 * listener's onEvent.
 */
package com.lanlatix.frame.media

import app.media.listener.AudioListener

private class FirstVideoFrameAction(
    private val userId: String,
    private val streamType: Int,
    private val width: Int,
    private val height: Int,
) : (AudioListener) -> Unit {

    override fun invoke(it: AudioListener) {
        it.onEvent(userId, streamType, width, height)
    }
}
