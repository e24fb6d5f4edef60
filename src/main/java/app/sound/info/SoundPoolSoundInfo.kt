package app.sound.info

import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * A SoundPool sound: its sample id, load state (null until a load starts), and whether it plays
 * once loaded.
 */
class SoundPoolSoundInfo(fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int) :
    SoundInfo(fileName, soundType, priority, loop) {
    var soundId: Int = 0
    var loadStatus: SoundLoadStatus? = null
    var isCallPlay: Boolean = false
}
