/*
 * Narrows a flow of nullable emotions to non-null ones. Every collect call collects upstream again
 * through an EmotionFilterCollector, which discards the nulls.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmotionFilterFlow(
    private val upstream: Flow<EmotionInfo?>,
) : Flow<EmotionInfo> {

    override suspend fun collect(collector: FlowCollector<EmotionInfo>) {
        upstream.collect(EmotionFilterCollector(collector))
    }
}
