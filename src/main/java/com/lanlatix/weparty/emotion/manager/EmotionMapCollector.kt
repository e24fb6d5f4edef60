/*
 * Maps each integer from upstream to an EmotionInfo through the manager's fetchEmotionInfo,
 * passing forceNet through.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2
import com.lanlatix.weparty.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.FlowCollector

class EmotionMapCollector(
    private val downstream: FlowCollector<EmotionInfo?>,
    private val manager: EmotionManager,
    private val forceNet: Boolean
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val result = manager.fetchEmotionInfo(value, forceNet)
        val emotion = when (result) {
            is Result2.Success -> result.data
            is Result2.Failure -> null
        }
        // A failed fetch still emits null rather than skipping, so downstream receives one element
        // per input. EmotionFilterFlow can then strip those nulls.
        downstream.emit(emotion)
    }
}
