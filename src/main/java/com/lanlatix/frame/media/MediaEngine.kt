/*
 * Declares the RTC engine contract, covering listener registration, joining and leaving a channel
 * as suspending calls that return Result2, and setters for role, profile, publishing, speaker,
 * volume and subscribed users.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole
import app.common.data.Result2
import app.media.listener.AudioListener

interface MediaEngine {
    fun addEventListener(listener: AudioListener)

    fun getRtcType(): RtcType

    fun isJoined(): Boolean

    fun isSpeakerOn(): Boolean

    /**
     * Publishing and the new interface mode default to off and the callback to none, so callers
     * passing only channel, token and uid get those settings.
     */
    suspend fun joinChannel(channelName: String, token: String, uid: Long, autoPublish: Boolean = false, isNewInterfaceMode: Boolean = false, callback: MediaEventCallback? = null): Result2<Any>

    suspend fun leaveChannel(): Result2<Any>

    fun release()

    fun removeEventListener(listener: AudioListener)

    fun setAudioPublishEnable(enable: Boolean)

    fun setChannelProfile(profile: ChannelProfile)

    fun setRecordingVolume(volume: Int)

    fun setRtcRole(role: RtcRole)

    fun setRtcType(type: RtcType)

    fun setSpeakerEnable(enable: Boolean)

    fun setSubscribedUids(uids: Set<Long?>)

    fun setSystemVolumeType(type: SystemVolumeType)

    fun setVideoPublishEnable(enable: Boolean)
}
