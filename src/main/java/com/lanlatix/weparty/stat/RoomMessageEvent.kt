/*
 * Reports room_message with an EMPTY action through the three listed report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * 发送公屏聊天时
 */
class RoomMessageEvent : CommonEvent("room_message") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
