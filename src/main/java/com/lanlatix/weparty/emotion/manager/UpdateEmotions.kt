/*
 * Merges a batch of EmotionInfo into the manager's id index and per-kind package lists, and
 * returns true when some package list gained or replaced an entry.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionStatus

private fun updateEmotions(emotions: List<EmotionInfo>, manager: EmotionManager): Boolean {
    var retVal = false
    for (emotion in emotions) {
        // The id index is written first, so offline emotions and emotions whose kind has no
        // package are still recorded here.
        manager.emotionsById[emotion.id] = emotion
        val ep = manager.packagesByKind[emotion.kind] ?: continue
        when(emotion.status) {
            EmotionStatus.OFFLINE.status -> {
                // 表情删除
                ep.emotionList.removeAll { it.id == emotion.id }
            }
            else -> {
                // 表情新增
                if (manager.isKnownEmotion(emotion)) {
                    val old = ep.emotionList.find { it.id == emotion.id }
                    if (old == null) {
                        ep.emotionList.add(emotion)
                        retVal = true
                    } else {
                        // Only a strictly newer version replaces the entry: version 3 over version
                        // 3 changes nothing.
                        if (old.version < emotion.version) {
                            // 应用到最新版本
                            ep.emotionList.removeAll { it.id == old.id }
                            ep.emotionList.add(emotion)
                            retVal = true
                        }
                    }
                }
            }
        }
    }
    // A batch that only removes emotions returns false.
    return retVal
}
