/*
 * Reports send_gift with an EMPTY action through the three listed report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * 送礼时
 */
class SendGiftEvent : CommonEvent("send_gift") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
