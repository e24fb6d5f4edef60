/*
 * Describes the playback settings a sound component reads: flags, config, stream limits, directory
 * and tag. volume and rate default to 1f, and the two size providers default to fixed caps of 10
 * streams and 3 players, built anew on each read.
 */
package app.sound

import com.lanlatix.frame.sound.soundpool.SoundPoolSizeProvider
import com.lanlatix.frame.sound.systemmedia.MediaPlayerSizeProvider
import soundconfig.SoundConfig

interface SoundSettings {
    val isEnabled: Boolean

    val isAutoPlay: Boolean

    val isPaused: Boolean

    val isLowLatency: Boolean

    val config: SoundConfig

    val volume: Float get() = 1f

    val rate: Float get() = 1f

    val maxStreams: Int

    val soundPool: SoundPoolSizeProvider
        get() = object : SoundPoolSizeProvider {
            override fun getMaxStreams(): Int = 10
        }

    val systemMedia: MediaPlayerSizeProvider
        get() = object : MediaPlayerSizeProvider {
            override fun getMaxPlayers(): Int = 3
        }

    val soundDir: String?

    val tag: String
}
