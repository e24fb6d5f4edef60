package app.rtc

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole

/**
 * Adds channel control and effect playback; most calls return an Int status code.
 */
interface RtcEngine2 : RtcEngineControl, AudioEffectController{
    fun getRtcType(): RtcType

    fun enableLocalAudio(enabled: Boolean): Int

    fun setRemoteAudioMuted(uid: Int, muted: Boolean): Int

    fun setAudioProfile(mode: Int)

    fun muteLocalAudio(muted: Boolean): Int

    fun setClientRole(role: RtcRole): Int

    fun enableSpeakerphone(enabled: Boolean): Int

    fun setLogLevel(level: Int): Int

    fun getCallId(): Int

    fun setEncryptionKey(key: String?): Int

    fun adjustRecordingSignalVolume(volume: Int): Int

    /**
     * uid here is a Long, while joinChannel in RtcEngineControl takes an Int uid.
     */
    fun joinChannelWithToken(
        token: String, channelName: String, info: String?, uid: Long
    ): Int

    fun setStreamSettings(
        width: Int, height: Int, enabled: Boolean
    ): Int

    fun setRecordAudioListener(listener: RecordAudioListener?): Int

    fun enableAudioRecording(enable: Boolean): Int
    fun destroy()
}
