package app.rtc

/**
 * @Description 目前 RTC 的操作
 */
interface RtcEngineControl {
    // 获取播放音量
    fun getPlayoutVolume(): Int

    // 获取录制音量
    fun getRecordVolume(): Int

    // 加入音频频道
    fun joinChannel(
        channel: String, isBroadcaster: Boolean, micMuted: Boolean, uid: Int
    ): Int

    // 离开音频频道
    fun leaveChannel(): Int

    // 获取当前音频网络类型
    fun getNetworkType(): Int

    // 设置播放音量
    fun setPlayoutVolume(volume: Int): Int

    // 设置录制音量
    fun setRecordVolume(volume: Int): Int

    // 获取媒体通话连接的源数据
    fun getCallDuration(): Int

    // 获取当前音量
    fun getVolumeLevel(): Int
}
