/*
 * Stateless singleton action that calls onReset on whichever AudioListener it is invoked with.
 */
package com.lanlatix.frame.media

import app.media.listener.AudioListener

private object CameraDidReadyAction : (AudioListener) -> Unit {

    override fun invoke(it: AudioListener) {
        it.onReset()
    }
}
