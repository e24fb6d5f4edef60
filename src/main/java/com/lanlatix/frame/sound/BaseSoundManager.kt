/*
 * Base for sound managers that keep a per-file map of sound info entries of type T and turn the
 * SoundManager API into a few abstract hooks. Playback calls funnel through playNormal, then
 * playWithPriority, then playSound, and finally playInternal. Pause, resume, stop and release each
 * map one to one onto their Internal counterparts. Subclasses fill the sounds map and implement
 * the hooks, while the mute checks read the config declared by SoundManager.
 */
package com.lanlatix.frame.sound

import androidx.annotation.CallSuper
import app.sound.info.SoundInfo
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal abstract class BaseSoundManager<T : SoundInfo> : SoundManager {
    /**
     * Keyed by file name. The concurrent map lets stopAll iterate while entries are added or
     * removed elsewhere, without a ConcurrentModificationException.
     */
    protected var sounds: MutableMap<String, T> = ConcurrentHashMap()

    companion object

    protected open fun getSoundInfo(fileName: String): T? {
        return sounds[fileName]
    }

    internal open fun findSoundInfoById(soundId: Int): T? {
        // Linear scan returning the first entry whose streamId matches, or null when none does.
        return sounds.entries.firstOrNull {
            it.value.streamId == soundId
        }?.value
    }

    @CallSuper
    override fun stopAll() {
        // Calls the public stop for each entry, so an override of stop also applies here.
        sounds.entries.forEach {
            stop(it.value.fileName)
        }
    }

    @CallSuper
    override fun stopAllExcept(vararg excludeSoundName: String) {
        // Message is built only; nothing reads it
        val message = "stopAll, exclude:${excludeSoundName.joinToString(",")}"
        sounds.entries.forEach {
            // Matches on exact file name; an empty exclude list stops every entry.
            if (!excludeSoundName.contains(it.value.fileName)) {
                stop(it.value.fileName)
            }
        }
    }

    protected open fun playNormal(fileName: String, loop: Int, playerType: PlayerType?) {
        // Fixes the priority to NORMAL; playWithPriority then fixes the type to SOUND.
        playWithPriority(fileName, SoundPriority.NORMAL, loop, playerType)
    }

    protected open fun playWithPriority(
        fileName: String,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
    ) {
        playSound(fileName, SoundType.SOUND, priority, loop, playerType)
    }

    override fun playSound(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        isKeepOther: Boolean?,
        isFilePath: Boolean,
    ) {
        // Passes every argument through unchanged; subclasses decide what null volume, rate and
        // isKeepOther mean.
        playInternal(
            fileName,
            soundType,
            priority,
            loop,
            playerType,
            volume,
            rate,
            isKeepOther,
            isFilePath
        )
    }

    override fun playPath(
        filePath: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        isKeepOther: Boolean?,
    ) {
        // Same as playSound except that isFilePath is fixed to true.
        playInternal(
            filePath,
            soundType,
            priority,
            loop,
            playerType,
            volume,
            rate,
            isKeepOther,
            true
        )
    }

    protected open fun isSoundTypeEnabled(soundType: SoundType): Boolean {
        // For SOUND this returns isSoundMuted, which is true when config.isAutoPlay is false. For
        // MUSIC it returns isMusicMuted, true when config.isEnabled is false. Any other type gives
        // true.
        return when (soundType) {
            SoundType.SOUND -> isSoundMuted()
            SoundType.MUSIC -> isMusicMuted()
            else -> true
        }
    }

    override fun play(fileName: String, type: PlayerType?) {
        // Plays as a SOUND at normal priority with loop 0.
        playNormal(fileName, 0, type)
    }

    protected fun getFilePath(fileName: String): String? {
        // Returns null when no sound directory is configured. Otherwise it joins directory and
        // name: for example, "/data/sounds" and "tap.ogg" give "/data/sounds/tap.ogg" where the
        // separator is "/".
        val soundDir = config.soundDir ?: return null
        return soundDir + File.separator + fileName
    }

    protected open fun isSoundMuted(): Boolean {
        return !config.isAutoPlay
    }

    protected open fun isMusicMuted(): Boolean {
        return !config.isEnabled
    }

    abstract fun playInternal(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        isKeepOther: Boolean?,
        isFilePath: Boolean,
    )

    abstract fun pauseInternal(fileName: String)

    abstract fun resumeInternal(fileName: String)

    abstract fun stopInternal(fileName: String)

    abstract fun unloadInternal(fileName: String)

    override fun pause(fileName: String) = pauseInternal(fileName)

    override fun resume(fileName: String) = resumeInternal(fileName)

    override fun stop(fileName: String) = stopInternal(fileName)

    override fun release(fileName: String) = unloadInternal(fileName)

    /**
     * True when this kind of sound may not play now (see isSoundTypeEnabled).
     */
    protected fun isUnablePlay(soundType: SoundType): Boolean = isSoundTypeEnabled(soundType)

    override fun isPlaying(fileName: String): Boolean {
        // An unknown file name gives null, which is not PLAY, so the result is false.
        return getSoundInfo(fileName)?.playStatus == PlayStatus.PLAY
    }
}
