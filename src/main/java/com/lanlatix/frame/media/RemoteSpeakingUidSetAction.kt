/*
 * Holds a speaking-uid set and passes that same instance to the listener's onUidSetChanged when
 * invoked.
 */
package com.lanlatix.frame.media

import app.media.listener.AudioListener

private class RemoteSpeakingUidSetAction(
    private val speakingUidSet: HashSet<Long>,
) : (AudioListener) -> Unit {

    override fun invoke(it: AudioListener) {
        it.onUidSetChanged(this@RemoteSpeakingUidSetAction.speakingUidSet)
    }
}
