/*
 * Holds five metric holders from MetricFactory (FPS, CPU, RAM, thread count and network) and turns
 * their current values into the text and numbers FloatService asks for. start records startTime
 * and starts the five data managers; destroy stops them. refresh only recomputes highRamUsage from
 * the RAM metric, so that flag is as current as the last refresh call.
 */
package com.lanlatix.frame.debug.datasource

import app.border.skip.FloatService
import timeutil.formatDuration
import timeutil.now

/**
 * Description:  性能指标监控
 */
class PerformanceMonitor : FloatService {
    var startTime = 0L
    private val fpsMetric: MetricHolder = MetricFactory.create(DataType.FPS)
    private val cpuMetric: MetricHolder = MetricFactory.create(DataType.CPU)
    private val ramMetric: MetricHolder = MetricFactory.create(DataType.RAM)
    private val threadMetric: MetricHolder = MetricFactory.create(DataType.Thread)
    private val networkMetric: MetricHolder = MetricFactory.create(DataType.Network)


    override fun fpsText(): String = fpsMetric.current().text()
    /**
     * The thread count shows as a whole number.
     */
    override fun threadText(): String = "${threadMetric.current().value().toInt()}"
    override fun cpuText(): String = cpuMetric.current().text()
    override fun ramText(): String = ramMetric.current().text()
    /**
     * Gives the raw CPU metric value as a Float, unlike cpuText, which uses the metric's own text.
     */
    override fun cpuUsage(): Float = cpuMetric.current().value().toFloat()

    //内存占用大于80时为true
    var highRamUsage = false

    override fun netText(): String {
        val current = networkMetric.current()
        // Shows the network metric's value minus startTime as a duration. For example, a value
        // 5000 above startTime formats 5000.
        val consume = current.value() - startTime
        return consume.toLong().formatDuration()
    }


    override fun refresh() {
        // The test is strictly greater than 80, so exactly 80 leaves highRamUsage false.
        if (ramMetric.current().value() > 80F) {
            highRamUsage = true
        } else {
            highRamUsage = false
        }
    }

    override fun start() {
        // startTime is set before the managers start, so netText measures from this call; before
        // any start it stays 0.
        startTime = now()
        cpuDataManager.start()
        fpsDataManager.start()
        ramDataManager.start()
        threadDataManager.start()
        networkDataManager.start()
    }


    override fun destroy() {
        cpuDataManager.stop()
        fpsDataManager.stop()
        ramDataManager.stop()
        threadDataManager.stop()
        networkDataManager.stop()

    }
}
