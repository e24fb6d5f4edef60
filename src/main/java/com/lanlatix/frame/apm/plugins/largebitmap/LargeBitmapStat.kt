package com.lanlatix.frame.apm.plugins.largebitmap

import apmbase.ApmStat
import com.lanlatix.frame.apm.core.base.MonitorEvent

/**
 * A bitmap larger than its view needs, as the large bitmap plugin reports it: the params it is
 * reported with.
 */
class LargeBitmapStat(private val params: MutableMap<String, String> = mutableMapOf()) : MonitorEvent(), ApmStat {
    override val title: String
        get() = "LargeBitmap"

    override fun toMap(): MutableMap<String, String> = params

    override fun toString(): String = params.toString()
}
