package com.lanlatix.weparty.module.zalrirel.data

/**
 * One page of the help list (report/getForHelpList).
 */
data class UserForHelpListRes(
    val records: List<UserForHelpInfo>? = null,
)

/**
 * A report whose reporter asked for help: the reported user or room, the reason, the day it was
 * made (the list's day headers) and its handling status (0 waiting, 2 left unhandled, else done).
 */
data class UserForHelpInfo(
    val id: Long = 0L,
    val day: Long = 0L,
    val isReportRoom: Boolean = false,
    val reasonType: Int = 0,
    val reportedUid: Long = 0L,
    val reportedName: String? = null,
    val reportedUrl: String? = null,
    val reportedRoomId: Long = 0L,
    val reportedRoomName: String? = null,
    val reportedRoomCover: String? = null,
    val status: Int = 0,
)
