/*
 * Holds the sound, lucky-sound, vibration and music switches, read from SoundPref when
 * constructed, and sends play and stop requests to App.instance.soundPlayer. Each setter writes
 * the field and SoundPref together. The sound and vibration setters then notify the listeners.
 * When a file name is played or stopped, the manager first looks for a file with that name in the
 * dynamic sound directories and falls back to the bare name if none has it.
 */
package com.lanlatix.weparty.sound.manager

import app.log.Logger3
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.sound.data.Sound
import com.lanlatix.weparty.sound.SoundPref
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

class SoundManager : SoundControl {

    companion object {
        private const val TAG = "SoundManager"
    }

    /**
     * Receives onSoundChanged and onVibrationChanged after the matching setter has stored and
     * persisted the new value.
     */
    private val listeners = SyncList<SoundStateListener>()

    /**
     * Directory prefixes searched in insertion order by playSound and playFile. Adding a path
     * twice keeps one entry, and the first directory that holds the file wins.
     */
    private val dynamicSoundDirs = CopyOnWriteArraySet<String>()

    override fun addDynamicSoundDir(path: String) {
        dynamicSoundDirs.add(path)
        Logger3.i(TAG, "addDynamicSoundDir, path:$path")
    }

    override fun removeDynamicSoundDir(path: String) {
        dynamicSoundDirs.remove(path)
        Logger3.i(TAG, "removeDynamicSoundDir, path:$path")
    }

    // 记录音乐是否打开
    val musicOpen: Boolean = SoundPref.music

    /**
     * Returns the value read from SoundPref once at construction; nothing in this class changes it
     * afterwards.
     */
    override fun isMusicOpen(): Boolean = musicOpen

    // 记录声音是否打开
    var soundOpen: Boolean = SoundPref.sound
        private set

    override fun isSoundOpen(): Boolean = soundOpen

    // 记录幸运音效是否打开
    var luckySoundOpen: Boolean = SoundPref.luckySound
        private set

    override fun isLuckySoundOpen(): Boolean = luckySoundOpen

    // 记录震动是否打开
    var vibrationOpen: Boolean = SoundPref.vibration
        private set

    override fun isVibrationOpen(): Boolean = vibrationOpen

    fun setLuckySoundOpen(open: Boolean) {
        luckySoundOpen = open
        SoundPref.luckySound = open
        // Switching off stops everything the player is running except the background music track.
        if (!open) {
            updateBackgroundMusic(false)
        }
        Logger3.i(TAG, "setLuckySoundOpen, open:$open")
    }

    fun setSoundOpen(open: Boolean) {
        soundOpen = open
        SoundPref.sound = open
        if (!open) {
            updateBackgroundMusic(false)
        }
        listeners.forEach {
            it.onSoundChanged(soundOpen)
        }
    }

    fun setVibrationOpen(open: Boolean) {
        vibrationOpen = open
        SoundPref.vibration = open
        listeners.forEach {
            it.onVibrationChanged(vibrationOpen)
        }
    }

    // 切换震动状态
    override fun toggleVibration() {
        setVibrationOpen(!vibrationOpen)
    }

    // 切换声音
    override fun toggleSound() {
        setSoundOpen(!soundOpen)
    }

    // 切换幸运音效
    override fun toggleLuckySound() {
        setLuckySoundOpen(!luckySoundOpen)
    }

    // 更新背景音乐
    private fun updateBackgroundMusic(isPlaying: Boolean) {
        // true stops all sounds and false spares only Sound.BACKGROUND_MUSIC; the setters here
        // only ever pass false.
        if (isPlaying) {
            App.instance.soundPlayer.stopAll()
        } else {
            App.instance.soundPlayer.stopAllExcept(Sound.BACKGROUND_MUSIC.soundName)
        }
    }

    override fun playSoundEffect(sound: Sound) {
        when (sound) {
            Sound.BUTTON -> {
                // A button sound stays silent whenever RoomModule reports a positive owner uid; a
                // null or non-positive uid lets it play.
                val ownerUid = RoomModule.getOwnerUid()
                if (ownerUid != null && ownerUid > 0L) return
            }
            else -> {

            }
        }
        App.instance.soundPlayer.playSound(sound.soundName, SoundType.SOUND, SoundPriority.NORMAL, 0)
    }

    override fun playFile(fileName: String) {
        var matchPath: String? = null
        for (path in dynamicSoundDirs) {
            // This is plain string concatenation, so a directory must end with a separator:
            // "/sdcard/fx/" + "a.mp3" is found, while "/sdcard/fx" would test "/sdcard/fxa.mp3".
            if (File(path + fileName).exists()) {
                matchPath = path
                break
            }
        }
        if (matchPath != null) {
            // Stops by the full path the lookup built, or by the bare name when no directory holds
            // the file.
            App.instance.soundPlayer.stop(matchPath + fileName)
        } else {
            App.instance.soundPlayer.stop(fileName)
        }
    }

    override fun playSound(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        times: Int
    ) {
        var matchPath: String? = null
        for (path in dynamicSoundDirs) {
            if (File(path + fileName).exists()) {
                matchPath = path
                break
            }
        }
        if (matchPath != null) {
            // A found file is played by its full path; otherwise the bare name goes to playCanInBg
            // with the same type, priority and times.
            App.instance.soundPlayer.playPath(matchPath + fileName, soundType, priority, times)
        } else {
            App.instance.soundPlayer.playCanInBg(fileName, soundType, priority, times)
        }
    }

    // The same switches and calls under the other names callers use.

    fun isEnabled(): Boolean = soundOpen

    fun isMusicOn(): Boolean = isMusicOpen()

    fun isSoundOn(): Boolean = isSoundOpen()

    fun isVibrationOn(): Boolean = isVibrationOpen()

    fun playSound(sound: Sound) = playSoundEffect(sound)

    fun stopSound(fileName: String) = playFile(fileName)

    fun stop(fileName: String) = playFile(fileName)

    fun setSoundDir(path: String) = addDynamicSoundDir(path)

    fun clearSoundDir(path: String) = removeDynamicSoundDir(path)
}
