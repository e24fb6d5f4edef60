/*
 * Reports register_complete with an EMPTY action through the three listed report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * 注册完成时
 */
class RegisterCompleteEvent : CommonEvent("register_complete") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
