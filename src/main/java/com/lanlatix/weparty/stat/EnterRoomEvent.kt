/*
 * Reports enter_room with an EMPTY action through the three listed report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * 进入房间时
 */
class EnterRoomEvent : CommonEvent("enter_room") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
