/*
 * Listener action that reports a finished emotion animation by passing its notification to
 * onEmotionPackageRemoved.
 */
package com.lanlatix.weparty.emotion.manager

import emotion.api.EmotionPackageListener
import emotion.data.SendEmotionNotify

internal class NotifyEmotionAnimationPlayCompleteAction(private val emotionNotify: SendEmotionNotify) : (EmotionPackageListener) -> Unit {
    override fun invoke(listener: EmotionPackageListener) {
        listener.onEmotionPackageRemoved(emotionNotify)
    }
}
