package matching

import com.google.gson.annotations.SerializedName

/**
 * The bodies of the room game-matching calls of GamePlatformApi, as the seat view model builds
 * them: a user takes a game seat, leaves it, is kicked from it or is invited to it.
 */
data class JoinGameMatchingReq(
    @SerializedName("game") val game: Int,
    @SerializedName("micIndex") val micIndex: Int,
    @SerializedName("roomId") val roomId: Long,
)

data class ExitGameMatchingReq(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("game") val gameId: Int,
)

data class KickGameMatchingReq(
    @SerializedName("game") val game: Int,
    @SerializedName("micIndex") val micIndex: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("roomId") val roomId: Long,
)

data class InviteGameMatchingReq(
    @SerializedName("game") val game: Int,
    @SerializedName("micIndex") val micIndex: Int,
    @SerializedName("uids") val uids: List<Long>,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("inviteType") val inviteType: Int,
)
