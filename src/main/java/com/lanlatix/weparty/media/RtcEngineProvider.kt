/*
 * Supplies RTC tokens and engines. Tokens for a channel and engine type come from RoomModule.
 * Engines are built per RtcType from a config holding an app id, the application context and the
 * RTC log path. Only AGORA_RTC and T_RTC yield an engine; VOLC_RTC and ZEGO_RTC return null.
 */
package com.lanlatix.weparty.media

import android.content.Context
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import app.media.agora.AgoraRtcEngine
import app.media.trtc.TrtcEngine
import app.rtc.RtcConfig
import app.rtc.RtcEngine2
import app.rtc.RtcEventHandler
import app.rtc2.RtcTokenProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.storage.file.getRtcLogPath
import com.lanlatix.weparty.App
import com.lanlatix.weparty.AppIds
import com.lanlatix.weparty.module.room.RoomModule

class RtcEngineProvider : RtcTokenProvider {
    override suspend fun fetchRtcToken(channelName: String, rtcType: RtcType): DataResource<String?> {
        return RoomModule.getRtcToken(channelName, rtcType)
    }

    override fun createRtcEngine(rtcType: RtcType, callback: RtcEventHandler): RtcEngine2? {
        return when(rtcType) {
            RtcType.VOLC_RTC -> {
                null
            }
            RtcType.ZEGO_RTC -> {
                null
            }
            RtcType.AGORA_RTC -> {
                // Both the overseas branch and the other branch give the same app id.
                val appId = if(AppBaseHolder.instance.isOverseas) "YOUR_AGORA_APP_ID" else "YOUR_AGORA_APP_ID"
                val config = RtcConfig(appId, getAppContext(), getRtcLogPath())
                return AgoraRtcEngine(config, callback)
            }
            RtcType.T_RTC -> {
                val appId = if(AppBaseHolder.instance.isOverseas) AppIds.TRTC_APP_ID else AppIds.TRTC_APP_ID
                // The TRTC app id is turned into text because RtcConfig receives it as a string.
                val config = RtcConfig(appId.toString(), getAppContext(), getRtcLogPath())
                TrtcEngine(config, callback)
            }
        }
    }

    /**
     * supported is false for this provider whatever engine type is asked for.
     */
    override val supported = false

    /**
     * Engines get the application-wide instance from App.instance rather than a screen's context.
     */
    private fun getAppContext(): Context = App.instance

}
