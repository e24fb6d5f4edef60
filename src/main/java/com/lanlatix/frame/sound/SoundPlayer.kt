/*
 * Routes sound requests to one of three lazily built backends (MediaSdkPlayer, SoundPoolPlayer,
 * SystemMediaPlayer) and remembers, per file name or path, which backend took the sound. Every
 * play entry point ends in playInner. playInner records a PlayInfo for the name, using the given
 * player type or one picked from the low-latency setting and sound type, then forwards the request
 * to the chosen backend. Later stop, pause, resume, release and isPlaying calls look that record
 * up, so they reach only names that were played earlier. stopAll and stopAllExcept go to all three
 * backends, and prepare copies assets off the calling thread before preparing each backend.
 */
package com.lanlatix.frame.sound

import app.storage.assets.AssetVersionCopier
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.sound.soundpool.SoundPoolPlayer
import com.lanlatix.frame.sound.systemmedia.SystemMediaPlayer
import com.lanlatix.frame.util.runOnThread
import java.util.concurrent.ConcurrentHashMap
import app.log.Logger3
import mediasdk.MediaSdkPlayer
import app.sound.SoundSettings

/**
 * Implements SoundManager itself, so callers use it like a single backend; config is handed
 * unchanged to every backend it builds.
 */
internal class SoundPlayer(override val config: SoundSettings) : SoundManager {

    /**
     * Each backend is constructed on first access; stopAll, stopAllExcept and prepareAll touch all
     * three, which builds any not yet created.
     */
    val mediaSdkPlayer: SoundManager by lazy { MediaSdkPlayer(config) }
    val soundPoolPlayer: SoundManager by lazy { SoundPoolPlayer(config) }
    val mediaPlayer: SoundManager by lazy { SystemMediaPlayer(config) }

    /**
     * Identifies which backend owns a sound. Equality compares both fields, so SOUND on SOUND_POOL
     * and SOUND on MEDIA_SDK count as different, and updatePlayInfo treats that as a change.
     */
    class PlayInfo(val soundType: SoundType, val playerType: PlayerType) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayInfo) return false

            if (soundType != other.soundType) return false
            return playerType == other.playerType
        }

        /**
         * Mixes the two field hashes with factor 31, consistent with equals.
         */
        override fun hashCode(): Int {
            return soundType.hashCode() * 31 + playerType.hashCode()
        }

        override fun toString(): String {
            return "PlayInfo(soundType=$soundType, playerType=$playerType)"
        }
    }

    /**
     * Written by playInner and cleared only by release, so a name keeps its entry until it is
     * released.
     */
    private val playInfos = ConcurrentHashMap<String, PlayInfo>()

    override fun isPlaying(fileName: String): Boolean {
        return getPlayerByFileName(fileName)?.isPlaying(fileName) ?: false
    }

    private fun playInner(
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
        // Empty names are dropped before anything is recorded, so they never reach a backend.
        if (fileName.isEmpty())
            return
        "playInner, fileName:$fileName, soundType:$soundType, priority:$priority, loop:$loop, playerType:$playerType, volume:$volume, rate:$rate, isKeepOther:$isKeepOther, isFilePath:$isFilePath".
            logDebug()
        // The record is stored before the lookup below, so the lookup finds the newly chosen
        // backend; a null playerType falls back to resolvePlayerType.
        updatePlayInfo(fileName, PlayInfo(soundType, playerType ?: resolvePlayerType(soundType)))
        val player = getPlayerByFileName(fileName)
        // getPlayerByType never returns null, so this branch runs only if the entry is removed
        // between the store and the read, for example by a concurrent release.
        if (player == null) {
            Logger3.info("tag_sound_SoundPlayer", "playInner, player empty, fileName:$fileName")
            return
        }

        // Paths go to the backend's playPath and names to its playCanInBg; playerType is not
        // forwarded because the backend is already chosen.
        if (isFilePath) {
            player.playPath(
                filePath = fileName,
                soundType = soundType,
                priority = priority,
                loop = loop,
                volume = volume,
                rate = rate,
                isKeepOther = isKeepOther
            )
        } else {
            player.playCanInBg(
                fileName = fileName,
                soundType = soundType,
                priority = priority,
                loop = loop,
                volume = volume,
                rate = rate,
                isKeepOther = isKeepOther
            )
        }
    }

    override fun stop(fileName: String) {
        getPlayerByFileName(fileName)?.stop(fileName)
    }

    override fun pause(fileName: String) {
        getPlayerByFileName(fileName)?.pause(fileName)
    }

    /**
     * Plays with loop 0 and NORMAL priority through playLooped and playWithPriority.
     */
    override fun play(fileName: String, playerType: PlayerType?) {
        playLooped(fileName, 0, playerType)
    }

    override fun playCanInBg(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        isKeepOther: Boolean?,
        isFilePath: Boolean
    ) {

        playInner(
            fileName = fileName,
            soundType = soundType,
            priority = priority,
            loop = loop,
            playerType = playerType,
            volume = volume,
            rate = rate,
            isKeepOther = isKeepOther,
            isFilePath = isFilePath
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
        // While config.isPaused is true the request is dropped, and no PlayInfo is recorded.
        if (isUnablePlaySound())
            return

        playFilePath(
            filePath = filePath,
            soundType = soundType,
            priority = priority,
            loop = loop,
            playerType = playerType,
            volume = volume,
            rate = rate,
            isKeepOther = isKeepOther,
        )
    }

    override fun resume(fileName: String) {
        if (isUnablePlaySound()) {
            "resume, isUnablePlaySound fileName:$fileName".logDebug()
            return
        }

        getPlayerByFileName(fileName)?.resume(fileName)
    }

    /**
     * The backend is released before the entry is removed, because getPlayerByFileName needs the
     * entry to find the backend.
     */
    override fun release(fileName: String) {
        getPlayerByFileName(fileName)?.release(fileName)
        playInfos.remove(fileName)
    }

    /**
     * Returns at once; asset copying and backend preparation run on the Dispatcher executor.
     */
    override fun prepare() {
        Dispatcher.getExecutor().execute {
            prepareIfValid(this)
        }
    }

    override fun stopAllExcept(vararg excludeSoundName: String) {
        mediaSdkPlayer.stopAllExcept(*excludeSoundName)
        mediaPlayer.stopAllExcept(*excludeSoundName)
        soundPoolPlayer.stopAllExcept(*excludeSoundName)
    }

    override fun stopAll() {
        mediaSdkPlayer.stopAll()
        mediaPlayer.stopAll()
        soundPoolPlayer.stopAll()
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
        isFilePath: Boolean
    ) {
        if (isUnablePlaySound())
            return
        // playCanInBg itself is not gated by isUnablePlaySound, so play and playWithPriority play
        // regardless of that check.
        playCanInBg(
            fileName = fileName,
            soundType = soundType,
            priority = priority,
            loop = loop,
            playerType = playerType,
            volume = volume,
            rate = rate,
            isKeepOther = isKeepOther,
            isFilePath = isFilePath
        )
    }

    /**
     * Only playSound, playPath and resume consult this check.
     */
    private fun isUnablePlaySound() = config.isPaused

    fun playFilePath(
        filePath: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        isKeepOther: Boolean?,
    ) {
        playInner(
            fileName = filePath,
            soundType = soundType,
            priority = priority,
            loop = loop,
            playerType = playerType,
            volume = volume,
            rate = rate,
            isKeepOther = isKeepOther,
            isFilePath = true,
        )
    }

    /**
     * loop is passed through unchanged, and its meaning is left to the backend.
     */
    fun playLooped(fileName: String, loop: Int, playerType: PlayerType?) {
        playWithPriority(fileName, priority = SoundPriority.NORMAL, loop, playerType)
    }

    /**
     * When true, resolvePlayerType picks MEDIA_SDK whatever the sound type.
     */
    fun isMediaSdkEnabled(): Boolean =
            config.isLowLatency

    /**
     * Always plays as SoundType.SOUND; volume, rate, isKeepOther and isFilePath take their
     * declared defaults.
     */
    fun playWithPriority(fileName: String, priority: SoundPriority, loop: Int, playerType: PlayerType?) {
        playCanInBg(
            fileName = fileName,
            soundType = SoundType.SOUND,
            priority = priority,
            loop = loop,
            playerType
        )
    }

    fun updatePlayInfo(fileName: String, info: PlayInfo) {
        // The new info always replaces the old. Stop and release run only when the info differs,
        // so replaying with an identical PlayInfo leaves the current sound alone. A change of
        // sound type alone stops and releases the sound in the same backend before it plays again.
        val old = playInfos[fileName]
        playInfos[fileName] = info
        if (old != null && old != info) {
            // 播放信息变化时，停止并释放旧播放器中的该声音
            getPlayerByType(old.playerType).apply {
                stop(fileName)
                release(fileName)
            }
        }
    }

    fun getPlayerByFileName(fileName: String): SoundManager? {
        // Names never passed through playInner have no entry, so isPlaying returns false and
        // stop, pause and release do nothing for them.
        return playInfos[fileName]?.playerType?.let {
            getPlayerByType(it)
        }
    }

    /**
     * The when covers every PlayerType, so a backend is always returned.
     */
    fun getPlayerByType(playerType: PlayerType): SoundManager {
        return when (playerType) {
            PlayerType.MEDIA_SDK -> mediaSdkPlayer
            PlayerType.SYSTEM_MEDIA -> mediaPlayer
            PlayerType.SOUND_POOL -> soundPoolPlayer
        }
    }

    /**
     * For example, with isLowLatency false, MUSIC resolves to SYSTEM_MEDIA and SOUND to
     * SOUND_POOL. With isLowLatency true, both resolve to MEDIA_SDK.
     */
    fun resolvePlayerType(soundType: SoundType) = when {
        isMediaSdkEnabled() -> PlayerType.MEDIA_SDK
        soundType == SoundType.MUSIC -> PlayerType.SYSTEM_MEDIA
        else -> PlayerType.SOUND_POOL
    }

    companion object {

        /**
         * A null or empty soundDir skips preparation entirely. Backends are prepared, through
         * runOnThread, only when updateFromAssets returns true.
         */
        private fun prepareIfValid(player: SoundPlayer) = player.config.soundDir.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            if (AssetVersionCopier.updateFromAssets(it, player.config.tag)) {
                runOnThread {
                    prepareAll(player)
                }
            }
        }

        /**
         * Each property access constructs its backend if it has not been built yet, in the order
         * media SDK, sound pool, system media.
         */
        private fun prepareAll(player: SoundPlayer) {
            player.mediaSdkPlayer.prepare()
            player.soundPoolPlayer.prepare()
            player.mediaPlayer.prepare()
        }

    }
}
