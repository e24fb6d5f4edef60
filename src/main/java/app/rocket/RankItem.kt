package app.rocket

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * One row of the rocket king board: the user, their flag, their value on the board, their rank,
 * their place in the list and the room they lead.
 */
data class RankItem(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("flagUrl")
    val flagUrl: String? = null,
    @SerializedName("value")
    val value: Long = 0L,
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("position")
    val position: Int = 0,
    @SerializedName("roomId")
    val roomId: Long = 0L,
)
