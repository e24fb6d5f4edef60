/*
 * A function object that, applied to a listener, passes the stored notification to that listener's
 * onEmotionPackageAdded.
 */
package com.lanlatix.weparty.emotion.manager

import emotion.api.EmotionPackageListener
import emotion.data.SendEmotionNotify

internal class SendEmotionNotifyAction(
    private val notify: SendEmotionNotify
): (EmotionPackageListener) -> Unit {

    override fun invoke(listener: EmotionPackageListener) {
        listener.onEmotionPackageAdded(notify)
    }
}
