package app.rtc

import android.os.Bundle
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState

/**
 * @Description RTC 房间回调
 */
interface RtcEventHandler {
    // 判断当前是否激活
    fun isActive(): Boolean

    // 加入房间
    fun onChannelJoined(channel: RtcChannelInfo, info: String?)

    // 用户加入房间
    fun onUserJoined(channel: RtcChannelInfo, uid: Long)

    // 用户离开房间
    fun onUserOffline(channel: RtcChannelInfo, uid: Int)

    // 退出房间
    fun onChannelLeft(channel: RtcChannelInfo)

    // rtc 内部异常
    fun onError(channel: RtcChannelInfo, stats: RtcStats?)

    /**
     * Carries a non-null RtcError, unlike onError, whose stats may be null.
     */
    fun onRtcError(channel: RtcChannelInfo, error: RtcError)

    //  自己的上下行网络质量
    fun onNetworkQuality(channel: RtcChannelInfo, quality: Int)

    // 用户音量大小
    fun onRemoteAudioVolume(channel: RtcChannelInfo, infos: List<WeNextAudioVolumeInfo>)

    // 自己音量大小
    fun onLocalAudioVolume(channel: RtcChannelInfo, info: WeNextAudioVolumeInfo?)

    // 用户音频 rtc 状态变化
    fun onRtcStatus(channel: RtcChannelInfo, status: Int, arg1: Int)

    // 用户被闭麦
    fun onUserMuted(channel: RtcChannelInfo, uid: Long)

    // 用户开麦
    fun onMuteChanged(user: Long?, mute: Boolean)

    // 用户网络质量
    fun onRemoteStats(
        channel: RtcChannelInfo,
        uid: Long,
        quality: Int,
        video: Int
    )

    // 背景音乐播放状态
    fun onMusicStateChanged(
        channel: RtcChannelInfo,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    )

    // 用户连接状态
    fun onConnectionStateChanged(
        channel: RtcChannelInfo,
        state: ConnectionState,
        reason: ConnectionReason
    )

    // RTC 释放
    fun onEngineReleased()

    /**
     * eventName and extData may be null; filePath, isFirst and error come as raw Int values.
     */
    fun onMediaEvent(eventName: String?, filePath: Int, isFirst: Int, error: Int, extData: Bundle?)
    /**
     * url may be null; state, errCode and status are raw Int codes.
     */
    fun onStreamStatus(url: String?, state: Int, errCode: Int, status: Int)
    /**
     * Muted state is reported per stream url, which may be null.
     */
    fun onStreamMuted(url: String?, muted: Boolean)
    /**
     * netType is a raw Int network type code.
     */
    fun onNetworkChanged(netType: Int)
}
