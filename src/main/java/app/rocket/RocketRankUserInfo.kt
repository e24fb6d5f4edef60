/*
 * Holds one ranked user's rank, id, name, avatar and optional coin count, plus a display text for
 * the coins.
 */
package app.rocket

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RocketRankUserInfo(
    @SerializedName("rank")
    val rank: Int,//Integer    用户排名
    @GsonNullable
    @SerializedName("coins")
    val coins : Long?,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String
) {
    /**
     * Masks as "****" when coins is null or -1; for example, coins 250 shows "250".
     */
    val coinsText : String
        get() = if (coins == null || coins == -1L) "****" else coins.toString()
}
