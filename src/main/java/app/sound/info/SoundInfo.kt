package app.sound.info

import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * One sound of a player: its name (or path), file, type, priority and loop count (-1 plays
 * forever), the player's stream id, play state, volume (0-100) and rate.
 */
abstract class SoundInfo(
    val fileName: String,
    var soundType: SoundType,
    var priority: SoundPriority,
    var loop: Int,
) {
    var filePath: String = ""
    var streamId: Int = 0
    var playStatus: PlayStatus = PlayStatus.STOP
        private set
    var volume: Int = 100
    var rate: Float = 1f

    fun updatePlayStatus(status: PlayStatus) {
        playStatus = status
    }
}
