package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The body of the start-game call (gamePlatform/common/start): which game, in which room.
 */
data class StartGameRequest(
    @SerializedName("game")
    val game: GameTypeInfo,
    @SerializedName("roomId")
    val roomId: Long,
)
