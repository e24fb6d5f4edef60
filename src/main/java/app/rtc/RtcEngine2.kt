/*
 * Joins the channel, audio routing, volume, mixing and effect controls into one engine interface,
 * tagged with its rtcType. Most calls return an Int status code; setAudioProfile and destroy
 * return nothing.
 */
package app.rtc

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole

interface RtcEngine2 : RtcEngineControl, AudioEffectController{
    val rtcType: RtcType

    fun enableLocalAudio(enabled: Boolean): Int

    fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int

    fun setAudioProfile(mode: Int)

    fun setEnableSpeakerphone(enabled: Boolean): Int

    fun setClientRole(role: RtcRole): Int

    fun muteAllRemoteAudioStreams(muted: Boolean): Int

    fun adjustRecordingSignalVolume(volume: Int): Int

    fun leaveChannel(): Int

    fun renewToken(token: String?): Int

    fun setChannelProfile(profile: Int): Int

    /**
     * uid is a Long here; an engine that takes an Int uid keeps its low 32 bits.
     */
    fun joinChannel(
        token: String, channelName: String, uid: Long, info: String? = null
    ): Int

    fun enableAudioVolumeIndication(
        interval: Int, smooth: Int, reportVad: Boolean
    ): Int

    /**
     * Takes a nullable listener, so null is a valid argument here.
     */
    fun setRecordAudioListener(listener: RecordAudioListener?): Int

    fun enableShareSystemAudio(enable: Boolean): Int
    fun destroy()
}
