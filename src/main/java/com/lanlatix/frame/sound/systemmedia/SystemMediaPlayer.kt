/*
 * Plays sounds through a pool of media players, keeping one MediaPlayerSoundInfo per file name in
 * the inherited sounds map. playInternal creates or reuses that entry and asks the pool to prepare
 * the file, which returns a stream id. If preparation has already succeeded, playback starts at
 * once; otherwise callStart is set and onPrepared starts it later. Pause, resume, stop and unload
 * act on the stored stream id and change the play status only when the pool call returns true. The
 * pool's callbacks find the entry by stream id and mark it prepared or stopped.
 */
package com.lanlatix.frame.sound.systemmedia

import com.lanlatix.frame.sound.BaseSoundManager
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.PrepareStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import app.log.Logger3 as Logger
import app.sound.SoundSettings
import app.sound.info.MediaPlayerSoundInfo

/**
 * File: SystemMediaPlayer.kt
 * Desc: [MediaPlayer]播放相关
 */
internal class SystemMediaPlayer(override val config: SoundSettings) :
    BaseSoundManager<MediaPlayerSoundInfo>(), MediaPlayerPool.Listener {

    /**
     * Built lazily so config.systemMedia.getMaxPlayers() is read on first use; the pool reports
     * prepare, busy-stream and error events back to this object.
     */
    private val playerPool: MediaPlayerPool by lazy {
        MediaPlayerPool.Builder().setMaxPlayers(config.systemMedia.getMaxPlayers()).setListener(this).build()
    }

    override fun prepare() {}

    /**
     * 播放声音
     * @param fileName  声音文件名称
     * @param soundType 声音类型
     * @param priority  声音优先级
     * @param loop      循环播放的次数
     * @param type      播放器类型
     * @param volume    音量大小：0-100
     * @param rate      播放速率
     */
    override fun playInternal(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?,
        volume: Int?,
        rate: Float?,
        isKeepOther: Boolean?,
        isFilePath: Boolean,
    ) {
        // Checked before load because load inserts a new entry, so the lookup below cannot tell an
        // existing entry from a new one.
        val isAppend = getSoundInfo(fileName) != null
        load(fileName, soundType, priority, loop, type, isFilePath)
        val soundInfo = getSoundInfo(fileName)
        // soundInfo.loop here still holds the stored value, since it is overwritten further down.
        // Refusing when either the stored or the requested loop is -1 keeps one entry from
        // tracking two looping streams.
        if (isKeepOther == true && isAppend && (loop == -1 || soundInfo?.loop == -1)) {
            Logger.w(TAG, "playInner, no support play multiple looping sound with the same name")
            return
        }
        if (isKeepOther == true && isAppend && soundInfo != null) {
            // force bypasses the PREPARING/SUCCESS check, so a second stream is prepared and its
            // id replaces the entry's streamId.
            tryLoad(soundInfo, true)
        }
        if (soundInfo != null && !isUnablePlay(soundInfo.soundType)) {
            // Read before the fields are overwritten. When not ready, callStart = true hands the
            // start to onPrepared.
            val isReady = soundInfo.prepareStatus == PrepareStatus.SUCCESS
            soundInfo.soundType = soundType
            soundInfo.priority = priority
            soundInfo.loop = loop
            // Stored on a 0-100 scale. For example, config.volume 0.8 gives 80, and callStart
            // divides it back to 0.8F.
            soundInfo.volume = volume ?: (config.volume * 100).toInt()
            soundInfo.rate = rate ?: config.rate
            soundInfo.callStart = !isReady
            if (isReady) {
                // A seek of 0 restarts from the beginning unless other playback is kept. A null
                // seek leaves the position to the pool.
                if (callStart(soundInfo, if (isKeepOther == true) null else 0)) {
                    soundInfo.updatePlayStatus(PlayStatus.PLAY)
                }
            }
        }
    }

    /**
     * 恢复声音播放
     * @param fileName 要恢复播放的文件名称
     */
    override fun resumeInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // Only a paused entry resumes. RESUME is later treated like PLAY by pauseInternal.
        if (soundInfo != null && !isUnablePlay(soundInfo.soundType) && soundInfo.playStatus == PlayStatus.PAUSE) {
            if (callStart(soundInfo)) {
                soundInfo.updatePlayStatus(PlayStatus.RESUME)
            }
        }
    }

    /**
     * 暂停声音播放
     * @param fileName 要暂停播放的文件名称
     */
    override fun pauseInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        if (soundInfo != null && (soundInfo.playStatus == PlayStatus.PLAY || soundInfo.playStatus == PlayStatus.RESUME)) {
            if (playerPool.pause(soundInfo.streamId)) {
                soundInfo.updatePlayStatus(PlayStatus.PAUSE)
            }
        }
    }

    /**
     * 停止声音播放
     * @param fileName 要停止播放的文件名称
     */
    override fun stopInternal(fileName: String) {
        // Cleared even when no stop follows, so a pending onPrepared will not start this sound.
        val soundInfo = getSoundInfo(fileName)?.apply {
            callStart = false
        }
        if (soundInfo != null && soundInfo.playStatus != PlayStatus.STOP) {
            if (playerPool.stop(soundInfo.streamId)) {
                // Marking it FAILED makes the next tryLoad prepare again instead of returning
                // early.
                soundInfo.prepareStatus = PrepareStatus.FAILED
                soundInfo.updatePlayStatus(PlayStatus.STOP)
            }
        }
    }

    override fun unloadInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // Only stopped entries are released and dropped; a playing or paused one stays in sounds.
        if (soundInfo != null && soundInfo.playStatus == PlayStatus.STOP) {
            playerPool.release(soundInfo.streamId)
            sounds.remove(fileName)
        }
    }

    /**
     * tryLoad 完成
     */
    override fun onPrepared(streamId: Int) {
        val soundInfo = findSoundInfoById(streamId)
        if (soundInfo != null) {
            soundInfo.prepareStatus = PrepareStatus.SUCCESS
            // Plays only if a play request arrived while preparation was still running.
            if (soundInfo.callStart) {
                if (callStart(soundInfo)) {
                    soundInfo.updatePlayStatus(PlayStatus.PLAY)
                }
            }
        }
    }

    /**
     * streamId 被占用
     */
    override fun onPreparing(streamId: Int) {
        val soundInfo = findSoundInfoById(streamId)
        if (soundInfo != null) {
            soundInfo.prepareStatus = PrepareStatus.FAILED
            soundInfo.updatePlayStatus(PlayStatus.STOP)
            // Resetting the id means later callbacks for this stream no longer match the entry,
            // and FAILED makes the next play prepare a fresh stream.
            soundInfo.streamId = 0
        }
    }

    private fun load(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?,
        isFilePath: Boolean,
    ) {
        // With an empty name no entry exists, so playInternal finds nothing and returns silently.
        if (fileName.isEmpty()) {
            return
        }
        var soundInfo = getSoundInfo(fileName)
        if (soundInfo == null) {
            val filePath = if (isFilePath) {
                fileName
            } else {
                getFilePath(fileName)
            }
            // An unresolved path also leaves no entry.
            if (filePath.isNullOrEmpty()) {
                return
            }
            soundInfo = MediaPlayerSoundInfo(fileName, soundType, priority, loop)
            soundInfo.filePath = filePath
            sounds[fileName] = soundInfo
        }
        // Existing entries reach tryLoad too, but it skips them unless their last prepare failed
        // or was stopped.
        tryLoad(soundInfo)
    }

    override fun onError(streamId: Int) {
        Logger.w(TAG, "onError, streamId:$streamId")
        val soundInfo = findSoundInfoById(streamId)
        if (soundInfo != null) {
            soundInfo.prepareStatus = PrepareStatus.FAILED
            soundInfo.updatePlayStatus(PlayStatus.STOP)
        }
    }

    private fun tryLoad(soundInfo: MediaPlayerSoundInfo, force: Boolean = false) {
        if (!force) {
            if (soundInfo.prepareStatus == PrepareStatus.PREPARING || soundInfo.prepareStatus == PrepareStatus.SUCCESS) {
                return
            }
        }
        soundInfo.prepareStatus = PrepareStatus.PREPARING
        val path = soundInfo.filePath
        val streamId = playerPool.prepare(path)
        // A stream id of 0 means the prepare failed. It is still stored, so later pool calls
        // receive 0.
        if (streamId == 0) {
            soundInfo.prepareStatus = PrepareStatus.FAILED
        }
        soundInfo.streamId = streamId
    }

    /**
     * The same volume is used for both channels. Only loop == -1 maps to looping; other loop
     * counts are not passed to the pool.
     */
    private fun callStart(soundInfo: MediaPlayerSoundInfo, seekVal: Int? = null): Boolean {
        val volume = soundInfo.volume / 100F
        return playerPool.play(soundInfo.streamId, volume, volume, soundInfo.loop == -1, soundInfo.rate, seekVal)
    }

    companion object {
        private const val TAG = "tag_sound_SystemMediaPlayer"
    }
}
