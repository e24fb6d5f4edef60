package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * The body of the close-room-game call: the game and the room it runs in.
 */
data class GameRoomRequest(
    @SerializedName("game")
    val game: Int,
    @SerializedName("roomId")
    val roomId: Long,
)
