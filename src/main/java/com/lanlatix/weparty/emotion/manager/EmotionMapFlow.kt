/*
 * Turns a flow of integers into a flow of nullable emotions. Each collect wraps the collector in
 * an EmotionMapCollector, so fetches run one element at a time in the collecting coroutine.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmotionMapFlow(
    private val upstream: Flow<Int>,
    private val manager: EmotionManager,
    private val forceNet: Boolean
) : Flow<EmotionInfo?> {

    override suspend fun collect(collector: FlowCollector<EmotionInfo?>) {
        upstream.collect(EmotionMapCollector(collector, manager, forceNet))
    }
}
