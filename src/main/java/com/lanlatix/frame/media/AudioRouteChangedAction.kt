/*
 * Stores an integer routing value and, when invoked on a listener, passes AudioRouter.fromValue of
 * it to onRouteChanged.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.AudioRouter
import app.media.listener.AudioListener

private class AudioRouteChangedAction(
    private val routing: Int,
) : (AudioListener) -> Unit {

    override fun invoke(it: AudioListener) {
        it.onRouteChanged(AudioRouter.fromValue(routing))
    }
}
