/*
 * Merges newly loaded emotion packages into the manager's map and notifies listeners only when
 * something changed. A package of an unseen kind is pruned of offline or unknown emotions and
 * added whole. For a known kind, emotions go through the manager's update, a custom package's list
 * is replaced by the filtered new list, and differing kindUrl and cpDisable values are copied. One
 * diff flag gathers all changes, so sorting, storing and notifying run at most once per call.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.emotion.data.EmotionStatus
import java.util.Collections

/**
 * 更新表情包
 */
internal class UpdateEmotionPackagesAction(private val newEmotionPackages: List<EmotionPackage>, private val manager: EmotionManager) {
    suspend fun run() {
        var diff = false
        newEmotionPackages.forEach { source ->
            val target = manager.emotionPackageMap[source.kind]
            if (target == null) {
                // 移除已下线或不支持的表情
                source.emotionList.removeAll(RemovableEmotionFilter(manager))
                manager.addPackage(source)
                diff = true
            } else {
                val newEmotions = source.emotionList
                // The call stays on the left of || so updateEmotions always runs, even when diff
                // is already true.
                diff = manager.updateEmotions(newEmotions) || diff
                if (source.isCustomEmotionPackage) {
                    val realEmotions = ArrayList<EmotionInfo>().apply {
                        source.emotionList.forEach { function ->
                            if (function.status != EmotionStatus.OFFLINE.status && manager.isKnownEmotion(function)) {
                                add(function)
                            }
                        }
                    }
                    // The comparison happens before clear, because clearing empties the target
                    // list being compared.
                    diff = diff || (target.emotionList != realEmotions)
                    target.emotionList.clear()
                    target.emotionList.addAll(realEmotions)
                }

                if (target.kindUrl != source.kindUrl) {
                    diff = true
                    target.kindUrl = source.kindUrl
                }

                if (target.cpDisable != source.cpDisable) {
                    diff = true
                    target.cpDisable = source.cpDisable
                }
            }
        }

        if (diff) {
            manager.packagesOf.forEach {
                if (!it.isCustomEmotionPackage) {
                    Collections.sort(it.emotionList, EmotionSortComparator())
                }
            }
            manager.setPackagesOf(manager.packagesOf)
            manager.notifyPackages(manager.copyPackages())
        }
    }
}
