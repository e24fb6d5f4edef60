package app.room.notify

import com.lanlatix.weparty.zalvovo.data.MicStatus

/**
 * User Mic Status
 */
data class UserMicStatus(val index: Int, val uid: Long, val micStatus: MicStatus)
