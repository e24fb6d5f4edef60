package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The body of the player-exit call (gamePlatform/common/player/exit): the room and the game the
 * player leaves.
 */
data class ViewBinding(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("gameId")
    val gameId: String,
)
