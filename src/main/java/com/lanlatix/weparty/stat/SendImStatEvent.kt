/*
 * Defines the send_im stat event, reported through WENEXT, FIREBASE and APPFLY.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

class SendImStatEvent : CommonEvent("send_im") {

    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
