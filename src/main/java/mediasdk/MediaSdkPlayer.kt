/*
 * Plays sounds through the shared effectPlayer and keeps each sound's info in sounds under its
 * file name. Pause, resume and stop look up that info, act on its stream id only from a fitting
 * play status, then record the new status. With no effectPlayer, play does nothing, while pause,
 * resume and stop still update the status.
 */
package mediasdk

import app.sound.SoundSettings
import app.sound.info.SoundPoolSoundInfo
import com.lanlatix.frame.media.SoundEffectPlayer
import com.lanlatix.frame.sound.BaseSoundManager
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * The low-latency player: plays sounds as effects of the RTC engine (effectPlayer, the media
 * service MediaServiceFactory creates). The effect id is the sound's stream id.
 */
internal class MediaSdkPlayer(override val config: SoundSettings) : BaseSoundManager<SoundPoolSoundInfo>() {

    /**
     * Nothing is loaded ahead; each play hands the file path to the engine.
     */
    override fun prepare() {}

    override fun playInternal(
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
        // Without an engine player nothing plays and no info is stored.
        val player = effectPlayer ?: return
        if (fileName.isEmpty() || isUnablePlay(soundType)) return
        // Unless isKeepOther is true (null counts as false), an earlier play of the same file is
        // stopped first.
        if (isKeepOther != true) stopInternal(fileName)
        // A null path from getFilePath ends the play.
        val filePath = (if (isFilePath) fileName else getFilePath(fileName)) ?: return
        val soundInfo = SoundPoolSoundInfo(fileName, soundType, priority, loop).apply {
            this.filePath = filePath
            // The default volume is config.volume times 100, so 0.8 gives 80; the default rate is
            // config.rate, used as the pitch.
            this.volume = volume ?: (config.volume * 100).toInt()
            this.rate = rate ?: config.rate
        }
        val streamId = player.playSoundEffect(filePath, loop)
        // A negative id means the engine did not start the sound, so its info is not kept.
        if (streamId < 0) return
        soundInfo.streamId = streamId
        player.setSoundEffectVolume(streamId, soundInfo.volume)
        player.setSoundEffectPitch(streamId, soundInfo.rate)
        // Replaces any earlier info under the same file name.
        sounds[fileName] = soundInfo
        soundInfo.updatePlayStatus(PlayStatus.PLAY)
    }

    override fun pauseInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName) ?: return
        // Pausing is allowed only from PLAY or RESUME.
        if (soundInfo.playStatus == PlayStatus.PLAY || soundInfo.playStatus == PlayStatus.RESUME) {
            effectPlayer?.pauseSoundEffect(soundInfo.streamId)
            soundInfo.updatePlayStatus(PlayStatus.PAUSE)
        }
    }

    override fun resumeInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName) ?: return
        // isUnablePlay is checked again, so a sound whose type can no longer play stays paused.
        if (soundInfo.playStatus == PlayStatus.PAUSE && !isUnablePlay(soundInfo.soundType)) {
            effectPlayer?.resumeSoundEffect(soundInfo.streamId)
            soundInfo.updatePlayStatus(PlayStatus.RESUME)
        }
    }

    override fun stopInternal(fileName: String) {
        val soundInfo = getSoundInfo(fileName) ?: return
        // A sound already stopped is not stopped again.
        if (soundInfo.playStatus != PlayStatus.STOP) {
            effectPlayer?.stopSoundEffect(soundInfo.streamId)
            soundInfo.updatePlayStatus(PlayStatus.STOP)
        }
    }

    override fun unloadInternal(fileName: String) {
        // Only a stopped sound's info is removed; unloading one that is playing or paused does
        // nothing.
        if (getSoundInfo(fileName)?.playStatus == PlayStatus.STOP) {
            sounds.remove(fileName)
        }
    }

    companion object {
        /** The RTC engine's effect player; set when the media service is created. */
        @Volatile
        var effectPlayer: SoundEffectPlayer? = null
    }
}
