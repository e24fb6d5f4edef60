/*
 * Plays short sounds through one lazily built SoundPool and tracks each sound by file name as a
 * SoundPoolSoundInfo in the inherited sounds map. playInternal first calls loadInternal, which
 * registers the entry and has tryLoad start an asynchronous soundPool.load. If the sample is
 * already loaded, callStart starts a stream at once. If it is not, the isCallPlay flag is set and
 * onLoadComplete starts the stream when the load finishes. Pause, resume, stop and unload each
 * check the stored playStatus first, and unload only acts on a stopped sound. loadStatus,
 * isCallPlay, soundId and streamId on the info object are the state these paths share.
 */
package com.lanlatix.frame.sound.soundpool

import android.media.AudioAttributes
import android.media.SoundPool
import app.log.Logger3
import app.sound.SoundSettings
import app.sound.info.SoundPoolSoundInfo
import com.lanlatix.frame.sound.BaseSoundManager
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

internal class SoundPoolPlayer(
    override val config: SoundSettings
) : BaseSoundManager<SoundPoolSoundInfo>(), SoundPool.OnLoadCompleteListener {

    /**
     * The pool is built on first access, with the stream limit taken from
     * config.soundPool.getMaxStreams().
     */
    private val soundPool: SoundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(config.soundPool.getMaxStreams())
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build()
            ).build().apply {
                // Registering this class as the listener routes every load completion of this pool
                // to onLoadComplete.
                setOnLoadCompleteListener(this@SoundPoolPlayer)
            }
    }

    override fun prepare() {

    }

    override fun resumeInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // Only a PAUSE status can be resumed, so a stream that is stopped or never started is left
        // alone.
        if (soundInfo == null || isUnablePlay(soundInfo.soundType) || soundInfo.playStatus != PlayStatus.PAUSE) {
            return
        }
        soundPool.resume(soundInfo.streamId)
        soundInfo.updatePlayStatus(PlayStatus.RESUME)
    }

    override fun pauseInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // Because && binds tighter than ||, this reads as null OR (neither PLAY nor RESUME), so
        // only playing or resumed streams are paused.
        if (soundInfo == null || soundInfo.playStatus != PlayStatus.PLAY && soundInfo.playStatus != PlayStatus.RESUME) {
            return
        }
        soundPool.pause(soundInfo.streamId)
        soundInfo.updatePlayStatus(PlayStatus.PAUSE)
    }

    override fun unloadInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // A sound must be stopped before it can be unloaded; removing the entry makes the next
        // play reload it from its file.
        if (soundInfo == null || soundInfo.playStatus != PlayStatus.STOP) {
            return
        }
        soundPool.unload(soundInfo.soundId)
        sounds.remove(fileName)
    }

    override fun stopInternal(fileName: String) {
        // isCallPlay is cleared even when the status is already STOP, which cancels a play that is
        // still waiting for onLoadComplete.
        val soundInfo = getSoundInfo(fileName)?.apply {
            isCallPlay = false
        }
        if (soundInfo == null || soundInfo.playStatus == PlayStatus.STOP) {
            return
        }
        soundPool.stop(soundInfo.streamId)
        soundInfo.updatePlayStatus(PlayStatus.STOP)
    }

    override fun playInternal(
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
        // Loading first ensures an entry exists, or that a FAILED load is retried, before the
        // entry is read.
        loadInternal(fileName, soundType, priority, loop, playerType, isFilePath)
        val soundInfo = getSoundInfo(fileName)
        // loop 为 -1 表示无限循环
        if (isKeepOther == true && (loop == -1 || soundInfo?.loop == -1)) {
            Logger3.e(TAG, "playInner, no support play multiple looping sound with the same name")
            return
        }
        if (isKeepOther != true) {
            // Without isKeepOther, the current stream is stopped so that the new play replaces it.
            stopInternal(fileName)
        }
        if (soundInfo == null || isUnablePlay(soundInfo.soundType)) {
            return
        }
        val isLoaded = soundInfo.loadStatus == SoundLoadStatus.SUCCESS
        soundInfo.apply {
            this.soundType = soundType
            this.priority = priority
            this.loop = loop
            // For example, a config.volume of 0.8 gives 80, and callStart later turns that back
            // into 0.8f.
            this.volume = volume ?: (config.volume * 100).toInt() // volume 为 0 ～ 100
            this.rate = rate ?: config.rate
            // isCallPlay is true only when the sample is not loaded yet, which tells
            // onLoadComplete to start it later.
            this.isCallPlay = !isLoaded
        }
        if (isLoaded && callStart(soundInfo)
        ) {
            soundInfo.updatePlayStatus(PlayStatus.PLAY)
        }
    }

    private fun callStart(soundInfo: SoundPoolSoundInfo): Boolean {
        // The stream starts at full volume and rate 1.0, and is then adjusted to the stored volume
        // and rate; SoundPool treats loop -1 as endless and 0 as a single play.
        val streamId = soundPool.play(
            soundInfo.soundId,
            1.0f, 1.0f,
            soundInfo.priority.priority,
            soundInfo.loop,
            1.0f
        )
        (soundInfo.volume / 100.0f).let {
            soundPool.setVolume(streamId, it, it)
        }
        soundPool.setRate(streamId, soundInfo.rate)
        // The id is stored even when it is 0, so later pause, resume and stop calls act on that
        // value.
        soundInfo.streamId = streamId
        return streamId != 0 // 0 means failure
    }

    private fun findBySampleId(sampleId: Int): SoundPoolSoundInfo? {
        // A linear scan maps the sample id reported by SoundPool back to its entry; the first
        // match wins.
        return sounds.entries.firstOrNull {
            it.value.soundId == sampleId
        }?.value
    }

    // sampleId: the sample ID of the sound that was loaded.
    // status: the status of the operation (0 for success, or error code)
    override fun onLoadComplete(
        soundPool: SoundPool?,
        sampleId: Int,
        status: Int
    ) {
        val soundInfo = findBySampleId(sampleId)
        if (soundInfo == null) {
            return
        }
        // SoundPool reports status 0 for success; any other value marks the load FAILED.
        soundInfo.loadStatus = if (status == 0) SoundLoadStatus.SUCCESS else SoundLoadStatus.FAILED
        // 因为异步加载, 用户可能取消播放
        if (soundInfo.loadStatus != SoundLoadStatus.SUCCESS || !soundInfo.isCallPlay) {
            return
        }
        if (callStart(soundInfo)) {
            soundInfo.updatePlayStatus(PlayStatus.PLAY)
        }
    }

    fun loadInternal(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        isFilePath: Boolean
    ) {
        // An empty name is ignored, and no entry is created for it.
        if (fileName.isEmpty()) {
            return
        }
        var soundInfo = getSoundInfo(fileName)
        if (soundInfo == null) {
            // With isFilePath the name itself is the path; otherwise getFilePath resolves it, and
            // a null or empty result leaves no entry.
            val filePath = if (isFilePath) fileName else getFilePath(fileName)
            if (filePath == null || filePath.isEmpty()) {
                return
            }
            // The type, priority and loop given here are only initial values, because playInternal
            // overwrites them on each play.
            soundInfo = SoundPoolSoundInfo(fileName, soundType, priority, loop).apply {
                this.filePath = filePath
            }
            sounds[fileName] = soundInfo
        }
        tryLoad(soundInfo)
    }

    private fun tryLoad(soundInfo: SoundPoolSoundInfo) {
        // A load that is in progress or already finished is never issued twice, so only other
        // states reach soundPool.load.
        if (soundInfo.loadStatus == SoundLoadStatus.LOADING) {
            return
        }
        if (soundInfo.loadStatus == SoundLoadStatus.SUCCESS) {
            return
        }
        soundInfo.loadStatus = SoundLoadStatus.LOADING
        val soundId = try {
            val filePath = soundInfo.filePath
            // load returns a sample id right away while decoding continues in the background; a
            // return of 0 is treated as failure below.
            soundPool.load(
                filePath,
                0
            )
        } catch (e: Exception) {
            soundInfo.loadStatus = SoundLoadStatus.FAILED
            Logger3.e(TAG, "tryLoad, error:$e")
            0
        }.apply {
            if (this == 0) {
                soundInfo.loadStatus = SoundLoadStatus.FAILED
            }
        }
        // The sample id is stored even when it is 0, so findBySampleId can later match it against
        // the id SoundPool reports.
        soundInfo.soundId = soundId
    }

    companion object {
        private const val TAG = "tag_sound_SoundPoolPlayer"

    }
}
