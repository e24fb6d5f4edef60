/*
 * Round display state: whether round numbers are shown, plus the current, total and selected
 * rounds.
 */
package app.guide.event

data class RalraLiaRoundInfo(
    val showRoundNum: Boolean,
    val currRoundNum: Int,
    val totalRoundNum: Int,
    val selectedRoundNum: Int
)
