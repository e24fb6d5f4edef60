/*
 * Identifies an RTC channel by its engine type, channel name and Long uid.
 */
package app.rtc

import com.lanlatix.frame.media.data.RtcType

data class RtcChannelInfo(
    var rtcType: RtcType,
    var channel: String,
    var uid: Long
)
