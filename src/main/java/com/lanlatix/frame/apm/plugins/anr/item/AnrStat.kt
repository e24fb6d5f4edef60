/*
 * Turns a caller-owned string map into an ANR report event by adding process, background,
 * API-level and boot-timing keys; toMap and toString both expose that same map.
 */
package com.lanlatix.frame.apm.plugins.anr.item

import android.os.Build
import apmbase.ApmStat
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.apm.plugins.anr.AnrReportCollect
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ProcessInfo

/**
 * 用以上报ANR信息
 */
class AnrStat(val params: MutableMap<String, String>) : MonitorEvent(), ApmStat {
    override val title: String
        get() = "AnrStat"
    override fun toMap(): MutableMap<String, String> {
        return params
    }

    override fun toString(): String {
        return params.toString()
    }

    init {
        // Writes straight into the caller's map, so earlier values under these keys are replaced
        // and the caller sees the additions.
        params["process_name"] = ProcessInfo.processName() ?: ""
        params["is_bg"] = AppUtil.isBackground().toString()
        params["api_level"] = Build.VERSION.SDK_INT.toString()
        params["boot_spend_time"] = AnrReportCollect.bootSpendTime().toString()
        params["boot_attach_time"] = AnrReportCollect.bootAttachTime.toString()
    }
}
