/*
 * Gathers request durations into minimum, maximum and average and reports them as a net_quality
 * event once six samples build up or flush is called. Each counter change goes through post, as do
 * the snapshot taken in flush and the reset that follows it.
 */
package com.lanlatix.frame.network.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class NetQualityStatEvent(override val action: StatAction) : BaseReporter("net_quality") {
    companion object {
        private const val SAMPLE_TIME = 6
    }

    enum class Action(override val value: String, val desc : String) : StatAction {
        RTT("rtt", "rtt"),
        PING("ping", "ping")
    }

    private var sampleCount = 0

    val minTime = Property2("min_time")
    val maxTime = Property2("max_time")
    val avgTime = Property2("avg_time")
    val count = Property2("count")

    private var totalTime: Long = 0
    private var maxValue: Long = 0
    /**
     * Starts at Long.MAX_VALUE so the first recorded duration always becomes the minimum.
     */
    private var minValue = Long.MAX_VALUE
    private var callCount: Int = 0

    private fun scheduleReset() {
        post({
            sampleCount = 0
            totalTime = 0
            maxValue = 0
            minValue = Long.MAX_VALUE
            callCount = 0
        })
    }

    override fun flush() {
        post({
            // With no samples nothing is reported, which also keeps the average from dividing by
            // zero.
            if (sampleCount <= 0) return@post
            minTime.set(minValue)
            maxTime.set(maxValue)
            // Integer division, so samples 10, 20 and 25 give 55 / 3 = 18.
            avgTime.set(totalTime / sampleCount)
            count.set(callCount)
            super.flush()
            // Clears every counter after reporting, including callCount, so the next window starts
            // from zero.
            scheduleReset()
        })
    }

    fun recordDuration(duration: Long) {
        post({
            sampleCount++
            totalTime += duration
            if (duration > maxValue) {
                maxValue = duration
            }
            if (duration < minValue) {
                minValue = duration
            }

            // The sixth sample triggers a report without waiting for an outside flush.
            if (sampleCount >= SAMPLE_TIME) {
                flush()
            }
        })
    }

    fun incrementCount() {
        post({
            callCount++
        })
    }
}
