/*
 * Listener action that gives the same package list instance to each listener's
 * onEmotionPackagesLoaded.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionPackage
import emotion.api.EmotionPackageListener

/**
 * 通知表情包变化
 */
internal class NotifyEmotionPackagesAction(private val packages: List<EmotionPackage>) : (EmotionPackageListener) -> Unit {
    override fun invoke(listener: EmotionPackageListener) {
        listener.onEmotionPackagesLoaded(packages)
    }
}
