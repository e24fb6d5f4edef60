/*
 * Public contract for sound playback keyed by file name, with a shared config of type
 * SoundSettings. playSound takes the full set of options, defaulting the optional ones to null or
 * false. playPath takes a file path in place of a name. playCanInBg by default forwards every
 * argument to playSound unchanged.
 */
package com.lanlatix.frame.sound

import app.sound.SoundSettings
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

interface SoundManager {

    val config: SoundSettings

    fun prepare()

    fun pause(fileName: String)

    fun resume(fileName: String)

    fun play(fileName: String, type: PlayerType? = null)

    fun stop(fileName: String)

    fun release(fileName: String)

    fun stopAll()

    fun stopAllExcept(vararg excludeSoundName: String)

    fun isPlaying(fileName: String): Boolean

    fun playCanInBg(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType? = null,
        volume: Int? = null,
        rate: Float? = null,
        isKeepOther: Boolean? = null,
        isFilePath: Boolean = false,
    ) {
        // 默认实现，由子类可覆盖
        playSound(fileName, soundType, priority, loop, playerType, volume, rate, isKeepOther, isFilePath)
    }

    fun playSound(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType? = null,
        volume: Int? = null,
        rate: Float? = null,
        isKeepOther: Boolean? = null,
        isFilePath: Boolean = false
    )

    /**
     * Has no isFilePath parameter because its argument is always a path.
     */
    fun playPath(
        filePath: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType? = null,
        volume: Int? = null,
        rate: Float? = null,
        isKeepOther: Boolean? = null,
    )
}
