package com.lanlatix.weparty.module.zalrirel.data

/**
 * A report sent to report/reportUser: the scene type and reason picked, the reported user or
 * room, whether the reporter asks an official for help (1) or not (0), and extra params (JSON).
 */
data class ReportUserReq(
    val reportType: Int,
    val reportReason: Int,
    val beReportedUid: Long? = null,
    val beReportedRoomId: Long? = null,
    val helpEnabled: Int = 0,
    val extraParams: String? = null,
)
