package com.lanlatix.frame.debug.datasource

/** One reading of a figure: its value and the text the float shows. */
class Metric(private val value: Double, private val text: String) {
    fun value(): Double = value

    fun text(): String = text
}

/** Reads its figure afresh at each current(). */
class MetricHolder(private val read: () -> Metric) {
    fun current(): Metric = read()
}

internal val cpuDataManager = CpuDataManager()
internal val fpsDataManager = FpsDataSource()
internal val ramDataManager = RamDataSource()
internal val threadDataManager = ThreadDataSource()

/** The network figure is the time of its last reading (the monitor shows the time since start). */
internal val networkDataManager = TimestampSource()

object MetricFactory {
    fun create(type: DataType): MetricHolder = when (type) {
        DataType.FPS -> MetricHolder {
            fpsDataManager.refresh()
            Metric(fpsDataManager.targetFps.toDouble(), "FPS ${fpsDataManager.targetFps}")
        }
        DataType.CPU -> MetricHolder {
            cpuDataManager.refresh()
            Metric(cpuDataManager.cpuRate.toDouble(), "CPU %.1f%%".format(cpuDataManager.cpuRate))
        }
        DataType.RAM -> MetricHolder {
            ramDataManager.refresh()
            Metric(ramDataManager.usedPercent.toDouble(), "RAM ${ramDataManager.usedMb}M")
        }
        DataType.Thread -> MetricHolder {
            threadDataManager.refresh()
            Metric(threadDataManager.count.toDouble(), "Thread ${threadDataManager.count}")
        }
        DataType.Network -> MetricHolder {
            networkDataManager.refresh()
            Metric(networkDataManager.timestamp.toDouble(), "")
        }
    }
}
