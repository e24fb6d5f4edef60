/*
 * Predicate for removeAll that selects emotions to drop: those whose status equals the OFFLINE
 * status, and those whose type the manager does not recognize.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionStatus

internal class RemovableEmotionFilter(private val manager: EmotionManager) : (EmotionInfo) -> Boolean {
    override fun invoke(emotion: EmotionInfo): Boolean {
        val status = emotion.status
        return status == EmotionStatus.OFFLINE.status || !manager.isKnownEmotion(emotion)
    }
}
