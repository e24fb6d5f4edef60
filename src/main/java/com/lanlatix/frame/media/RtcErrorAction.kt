/*
 * Wraps an RtcError and delivers it to the listener's onError when invoked.
 */
package com.lanlatix.frame.media

import app.media.listener.AudioListener
import rtc.RtcError

private class RtcErrorAction(
    private val err: RtcError,
) : (AudioListener) -> Unit {

    override fun invoke(it: AudioListener) {
        it.onError(this@RtcErrorAction.err)
    }
}
