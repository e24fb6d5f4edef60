/*
 * Reports create_room with an EMPTY action through the three listed report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * 创建房间事件
 */
class CreateRoomEvent : CommonEvent("create_room") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
