package com.lanlatix.weparty.sound.manager

import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.module.sound.data.Sound

/**
 * Sound, lucky sound and vibration switches plus playback. Files found in a dynamic sound
 * directory take precedence over the bundled file of the same name.
 */
interface SoundControl {

    /**
     * 添加动态音效文件夹
     *
     * @param path 文件夹的完整路径
     */
    fun addDynamicSoundDir(path: String)

    /**
     * 移除动态音效文件夹
     *
     * @param path 文件夹的完整路径
     */
    fun removeDynamicSoundDir(path: String)

    /**
     * 是否打开音乐
     *
     * @return 是否打开音乐
     */
    fun isMusicOpen(): Boolean

    /**
     * 切换震动状态
     */
    fun toggleVibration()

    /**
     * 切换音效音
     */
    fun toggleSound()

    /**
     * 切换幸运音效音
     */
    fun toggleLuckySound()

    /**
     * 是否开启了音效
     *
     * @return 是否开启了音效
     */
    fun isSoundOpen(): Boolean

    /**
     * 是否开启了幸运音
     */
    fun isLuckySoundOpen(): Boolean

    /**
     * 是否开启了震动
     *
     * @return 是否开启了震动
     */
    fun isVibrationOpen(): Boolean

    /**
     * 播放音效
     *
     * @param sound 音效
     */
    fun playSoundEffect(sound: Sound)

    /**
     * 播放音效
     *
     * @param fileName            音效文件路径
     * @param soundType           音效播放类型
     * @param priority            优先级
     * @param times               循环次数，默认为0
     */
    fun playSound(
        fileName: String,
        soundType: SoundType = SoundType.SOUND,
        priority: SoundPriority = SoundPriority.NORMAL,
        times: Int = 0
    )

    /**
     * 处理音效文件，优先使用动态音效文件夹中的同名文件
     *
     * @param fileName            音效文件路径
     */
    fun playFile(fileName: String)
}
