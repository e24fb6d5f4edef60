package app.sound.info

import com.lanlatix.frame.sound.data.PrepareStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * A MediaPlayer sound: its prepare state (null until prepared once), and whether it starts once
 * prepared.
 */
class MediaPlayerSoundInfo(fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int) :
    SoundInfo(fileName, soundType, priority, loop) {
    var prepareStatus: PrepareStatus? = null
    var callStart: Boolean = false
}
