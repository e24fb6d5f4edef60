/*
 * Bridges the sound library's settings and config interfaces to the app. Playback calls are
 * forwarded to App.instance.mediaService by play id. Flags are read live from the sound manager,
 * foreground status and channel membership. Every property is a getter, so each value is
 * recomputed on every access.
 */
package com.lanlatix.weparty.sound

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.sound.manager.getSoundManager
import com.lanlatix.weparty.storage.file.FilePath
import soundconfig.SoundConfig
import app.sound.SoundSettings

internal class SoundEngineAdapter : SoundSettings, SoundConfig {
    /**
     * Returns the same instance, so one object serves as both the settings and its own config.
     */
    override val config: SoundConfig
        get() = this
    override val maxStreams: Int
        get() = 60
    override val soundDir: String?
        get() = FilePath.soundDir()

    /**
     * Returns the id handed back by playSoundEffect; stop, pause, resume and setVolume take that
     * id.
     */
    override fun loadSound(filePath: String, loop: Int): Int {
        return App.instance.mediaService.playSoundEffect(filePath, loop)
    }

    override fun stop(playId: Int) {
        App.instance.mediaService.stopSoundEffect(playId)
    }

    override fun pause(playId: Int) {
        App.instance.mediaService.pauseSoundEffect(playId)
    }

    override fun resume(playId: Int) {
        App.instance.mediaService.resumeSoundEffect(playId)
    }

    /**
     * The engine takes the volume as 0..100; 0.5f gives 50.
     */
    override fun setVolume(playId: Int, volume: Float) {
        App.instance.mediaService.setSoundEffectVolume(playId, (volume * 100).toInt())
    }

    override fun setLooping(playId: Int, loop: Int) {
        App.instance.mediaService.setSoundEffectPitch(playId, loop.toFloat())
    }

    /**
     * Sounds go through the RTC engine's effect player (low latency) while it is in a channel.
     */
    override val isLowLatency: Boolean
        get() = App.instance.mediaService.isJoined()

    override val isEnabled: Boolean
        get() = getSoundManager().isEnabled()

    override val tag: String
        get() = "audio.zip"
    /**
     * Reported as paused whenever the app is not in the foreground.
     */
    override val isPaused: Boolean
        get() = !AppUtil.isForeground()
    /**
     * Autoplay stays on if either music or sound is enabled; only both off turns it off.
     */
    override val isAutoPlay: Boolean
        get() = getSoundManager().isMusicOn() || getSoundManager().isSoundOn()
}
