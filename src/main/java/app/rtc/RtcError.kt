/*
 * Error reported by an RTC engine. Only the type and code are required; the message defaults to
 * empty, the error to ERR_UNDO and the path to COMMON.
 */
package app.rtc

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcErrorPath
import com.lanlatix.frame.media.rtc.WeNextRtcError

data class RtcError(
    val rtcType: RtcType,
    val code: Long,
    val msg: String = "",
    val error: WeNextRtcError = WeNextRtcError.ERR_UNDO,
    val errorPath: RtcErrorPath = RtcErrorPath.COMMON
)
