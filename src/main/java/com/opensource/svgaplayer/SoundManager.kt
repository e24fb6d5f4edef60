/*
 * Keeps one process-wide SoundPool that every caller shares; init or initWithMaxStreams must run
 * first, because play, stop, unload, load and setVolume each check readiness and return early
 * (play and load with -1) when the pool is missing. load registers an optional callback under the
 * sound ID the pool returns, and the pool's load-complete listener looks that callback up and
 * fires onComplete only when status is 0. setVolume either changes the shared default volume and
 * tells every registered callback, or adjusts the live streams of one video entity's audio list.
 */
package com.opensource.svgaplayer

import android.media.AudioAttributes
import android.media.SoundPool
import java.io.FileDescriptor
import svga.log.Logger2

internal object SoundManager {

    /**
     * Null until the first init; later init calls keep the existing pool, so the first maxStreams
     * value wins.
     */
    private var soundPool: SoundPool? = null

    /**
     * Used for both channels on every play; only the null-entity branch of setVolume changes it.
     */
    private var volume = 1F

    /**
     * key = soundID
     * value = SoundLoadCallback
     */
    private val callbacks = mutableMapOf<Int, SoundLoadCallback>()

    fun init() {
        // Defaults to 20 simultaneous streams.
        return initWithMaxStreams(20)
    }

    fun initWithMaxStreams(maxStreams: Int) {
        Logger2.d("[SVGA]_sound", "**************** init **************** $maxStreams")
        if (soundPool != null) return
        soundPool = createSoundPool(maxStreams).apply {
            // The listener is attached when the pool is created, and load cannot run before then,
            // so no completion arrives without it.
            setOnLoadCompleteListener { soundPool, soundId, status ->
                onLoadComplete(soundPool, soundId, status)
            }
        }
    }

    fun createSoundPool(maxStreams: Int): SoundPool {
        val att = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        val soundPool = SoundPool.Builder()
            .setAudioAttributes(att)
            .setMaxStreams(maxStreams)
            .build()
        return soundPool
    }

    fun isInitialized() = soundPool != null

    fun play(soundID: Int): Int {
        if (!checkReady()) return -1
        Logger2.d("[SVGA]_sound", "play soundId=$soundID")
        // Priority 1, loop 0 (play once) and rate 1.0; the returned value is the SoundPool stream
        // ID.
        return soundPool!!.play(soundID, volume, volume, 1, 0, 1.0f)
    }

    fun stop(soundId: Int) {
        if (!checkReady()) return
        Logger2.d("[SVGA]_sound", "stop soundId=$soundId")
        // The argument goes to SoundPool.stop, which takes the stream ID returned by play.
        soundPool!!.stop(soundId)
    }

    fun unload(soundId: Int) {
        if (!checkReady()) return
        Logger2.d("[SVGA]_sound", "unload soundId=$soundId")
        soundPool!!.unload(soundId)
        // Dropping the callback ends its completion and volume notifications.
        callbacks.remove(soundId)
    }

    /**
     * @param callback 加载完成后，回调。可以是null
     * @param fileDescriptor 加载文件句柄
     * @param offset 偏移量
     * @param length 使用长度
     * @param priority 加载优先级。
     */
    fun load(
        callback: SoundLoadCallback?,
        fileDescriptor: FileDescriptor,
        offset: Long,
        length: Long,
        priority: Int
    ): Int {
        if (!checkReady()) return -1
        val sId = soundPool!!.load(fileDescriptor, offset, length, priority)
        Logger2.d("[SVGA]_sound", "load soundId=$sId callBack=$callback")
        // Only the first callback for a given ID is kept; later ones for the same ID are ignored.
        if (callback != null && !callbacks.containsKey(sId)) {
            callbacks[sId] = callback
        }
        return sId
    }

    private fun onLoadComplete(soundPool: SoundPool, soundId: Int, status: Int) {
        Logger2.d("[SVGA]_sound", "SoundPool onLoadComplete soundId=$soundId status=$status")
        // A non-zero status means the load failed, and the callback is not told; the entry stays
        // registered after onComplete.
        if (status == 0 && callbacks.containsKey(soundId)) {
            callbacks[soundId]?.onComplete()
        }
    }

    fun setVolume(vlu: Float, videoEntity: SVGAVideoEntity?) {
        if (!checkReady()) return
        // 数值合法性检查
        if (vlu < 0 || vlu > 1) {
            Logger2.e("[SVGA]_sound", "The volume level is in the range of 0 to 1 ")
            return
        }
        if (videoEntity == null) {
            // The new default affects only later play calls; callbacks are told so they can react.
            volume = vlu
            for (item in callbacks) {
                item.value.onVolumeChanged(vlu)
            }
        } else {
            soundPool?.let { pool ->
                for (item in videoEntity.getAudioList()) {
                    // Entries without a play ID are skipped; this branch leaves the shared default
                    // volume unchanged.
                    item.getPlayId()?.let {
                        pool.setVolume(it, vlu, vlu)
                    } ?: continue
                }
            }
        }
    }

    interface SoundLoadCallback {
        fun onComplete()
        fun onVolumeChanged(volume: Float)
    }

    fun checkReady(): Boolean {
        val isReady = isInitialized()
        if (!isReady) {
            Logger2.e("[SVGA]_sound", "soundPool is null, you need call init() !!!")
        }
        return isReady
    }
}
