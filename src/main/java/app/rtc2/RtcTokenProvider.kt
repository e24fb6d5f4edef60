/*
 * Abstracts an RTC backend: a supported flag, engine creation that may return null, and a suspend
 * token fetch per channel and RtcType.
 */
package app.rtc2

import app.common.data.Result2
import app.rtc.RtcEngine2
import app.rtc.RtcEventHandler
import com.lanlatix.frame.media.data.RtcType

interface RtcTokenProvider {
    val supported:Boolean
    fun createRtcEngine(type: RtcType,eventHandler: RtcEventHandler): RtcEngine2?
    suspend fun fetchRtcToken(channelId: String, type: RtcType): Result2<String?>
}
