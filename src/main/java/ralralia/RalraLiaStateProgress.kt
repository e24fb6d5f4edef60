package ralralia

import com.lanlatix.weparty.game.ralralia.data.RalraLiaState

/**
 * Pairs a RalraLiaState with a Float start–end range and a loop flag.
 */
data class RalraLiaStateProgress(
    val level: RalraLiaState,
    val start: Float,
    val end: Float,
    val isLoop: Boolean
)
