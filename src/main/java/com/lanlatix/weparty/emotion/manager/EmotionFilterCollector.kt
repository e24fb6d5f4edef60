/*
 * Wraps a downstream collector and forwards only non-null emotions, dropping nulls without notice,
 * which narrows a nullable stream to EmotionInfo.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.FlowCollector

class EmotionFilterCollector(private val downstream: FlowCollector<EmotionInfo>): FlowCollector<EmotionInfo?> {

    override suspend fun emit(value: EmotionInfo?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
