package app.rtc

/**
 * @Description 目前 RTC 的操作: 背景音乐混音
 */
interface RtcEngineControl {
    // 混音当前播放位置 (ms)
    fun getAudioMixingCurrentPosition(): Int

    // 暂停混音
    fun pauseAudioMixing(): Int

    // 开始混音
    fun startAudioMixing(
        filePath: String, loopback: Boolean, replace: Boolean, cycle: Int
    ): Int

    // 恢复混音
    fun resumeAudioMixing(): Int

    // 混音播放音量
    fun getAudioMixingPlayoutVolume(): Int

    // 调节混音音量
    fun adjustAudioMixingVolume(volume: Int): Int

    // 设置混音播放进度 (ms)
    fun setAudioMixingPosition(pos: Int): Int

    // 混音时长 (ms)
    fun getAudioMixingDuration(): Int

    // 停止混音
    fun stopAudioMixing(): Int
}
