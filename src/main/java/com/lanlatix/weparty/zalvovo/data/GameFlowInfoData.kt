package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * A web game's round moved on (the fruit gift game, the lucky game rooms): [gameFlow] names the
 * step (GameFlow.flow), [round] the round it belongs to.
 */
data class GameFlowInfoData(
    @SerializedName("gameFlow")
    val gameFlow: String,
    @SerializedName("round")
    val round: Int,
) : GameToNativeInfoData() {
    companion object {
        enum class GameFlow(val flow: String) {
            ROUND_START("round_start"),
            ROUND_BET_END("round_bet_end"),
            ROUND_END("round_end"),
            ROUND_RESULT("round_result"),
            ROUND_RANK("round_rank")
        }
    }
}
