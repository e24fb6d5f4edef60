package app.rtc

/**
 *  媒体音效播放控制
 */
interface AudioEffectController {
    /**
     * 改变音效播放速率
     */
    fun setEffectRate(effectId: Int, rate: Float): Int

    /**
     * 暂停播放指定音效文件
     */
    fun pauseEffect(effectId: Int): Int

    /**
     * 播放音效文件
     */
    fun playEffect(
        effectId: Int,
        path: String,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean,
        startPos: Int
    ): Int

    /**
     * 恢复播放指定音效文件
     */
    fun resumeEffect(effectId: Int): Int

    /**
     * 改变音效文件播放音量
     */
    fun setVolumeOfEffect(effectId: Int, volume: Double): Int

    /**
     * 停止播放指定音效文件
     */
    fun stopEffect(effectId: Int): Int
}
