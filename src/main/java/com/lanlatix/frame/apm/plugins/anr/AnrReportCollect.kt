package com.lanlatix.frame.apm.plugins.anr

import android.os.SystemClock
import apmbase.ApmStat
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.apm.plugins.anr.item.AnrStat

/**
 * Collects the ANRs and long blocks the UI block sampler hands on (by timestamp, the latest
 * [MAX_COUNT] kept) and the boot times each ANR report carries.
 */
object AnrReportCollect {
    private const val MAX_COUNT = 20

    /** When this process's APM first ran (elapsed realtime, ms). */
    @JvmField
    val bootAttachTime: Long = SystemClock.elapsedRealtime()

    @JvmField
    val anrStatMap = LinkedHashMap<Long, AnrStat>()

    /** Milliseconds since [bootAttachTime]. */
    @JvmStatic
    fun bootSpendTime(): Long = SystemClock.elapsedRealtime() - bootAttachTime

    /** The sampler calls this by reflection with each event it reports. */
    @JvmStatic
    private fun blockMainThread(stat: ApmStat) {
        val params = stat.toMap()?.toMutableMap() ?: return
        val time = (stat as? MonitorEvent)?.timestamp ?: System.currentTimeMillis()
        synchronized(anrStatMap) {
            anrStatMap[time] = AnrStat(params)
            while (anrStatMap.size > MAX_COUNT) {
                anrStatMap.remove(anrStatMap.keys.first())
            }
        }
    }
}
