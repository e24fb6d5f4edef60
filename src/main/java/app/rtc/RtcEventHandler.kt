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
    val featureEnabled: Boolean

    // token 即将过期
    fun onTokenPrivilegeWillExpire(channel: RtcChannelInfo, token: String?)

    // 加入房间成功
    fun onJoinChannelSuccess(channel: RtcChannelInfo, elapsed: Long)

    // 音频路由改变
    fun onAudioRouteChanged(channel: RtcChannelInfo, routing: Int)

    // token 过期
    fun onRequestToken(channel: RtcChannelInfo)

    // 退出房间
    fun onLeaveChannel(channel: RtcChannelInfo, stats: RtcStats?)

    /**
     * Carries a non-null RtcError, unlike onLeaveChannel, whose stats may be null.
     */
    fun onError(channel: RtcChannelInfo, error: RtcError)

    //  自己的网络类型变化
    fun onNetworkTypeChanged(channel: RtcChannelInfo, type: Int)

    // 用户音量大小
    fun onRemoteAudioVolume(channel: RtcChannelInfo, infos: List<WeNextAudioVolumeInfo>)

    // 自己音量大小
    fun onLocalAudioVolume(channel: RtcChannelInfo, info: WeNextAudioVolumeInfo?)

    // 角色切换
    fun onClientRoleChanged(channel: RtcChannelInfo, oldRole: Int, newRole: Int)

    // 重新加入房间成功
    fun onRejoinChannelSuccess(channel: RtcChannelInfo, elapsed: Long)

    // 用户音频是否可用
    fun onUserAudioAvailable(user: Long?, available: Boolean)

    // 用户网络质量
    fun onRemoteAudioStateChanged(
        channel: RtcChannelInfo,
        uid: Long,
        quality: Int,
        video: Int
    )

    // 背景音乐播放状态
    fun onAudioMixingStateChanged(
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

    // 摄像头就绪
    fun onCameraDidReady()

    /**
     * userId and extraInfo may be null; streamType, status and reason come as raw Int values.
     */
    fun onRemoteVideoStatusUpdated(userId: String?, streamType: Int, status: Int, reason: Int, extraInfo: Bundle?)
    /**
     * userId may be null; streamType, width and height are raw Int values.
     */
    fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int)
    /**
     * Video availability is reported per user id, which may be null.
     */
    fun onUserVideoAvailable(userId: String?, available: Boolean)
    /**
     * streamType is a raw Int stream type code.
     */
    fun onSendFirstLocalVideoFrame(streamType: Int)
}
