/*
 * Holds one bet entry read by Gson from the uid, sid, name, avatar, gameType and subConfigType
 * keys. It also serves as a diffable list item whose identity is the user id alone.
 */
package app.guide.event

import com.google.gson.annotations.SerializedName
import diff.ItemDiffCallback

data class RalraLiaBetInfo(
    @SerializedName("uid") val userId: Long,
    @SerializedName("sid") val sessionId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("gameType") val gameType: Int,
    @SerializedName("subConfigType") val subConfigType: String
): ItemDiffCallback {

    /**
     * True for the entry createEmpty returns, and for any parsed entry whose uid is 0.
     */
    val isDefaultUser: Boolean
        get() = userId == 0L

    companion object {
        fun createEmpty(): RalraLiaBetInfo {
            return RalraLiaBetInfo(
                0L, 0L, "", "", 0, ""
            )
        }
    }

    /**
     * Two entries for the same user count as the same item even when their session, name or avatar
     * differ; any other type gives false.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RalraLiaBetInfo && userId == newItem.userId
    }

    override fun toString(): String {
        return "RalraLiaBetInfo(uid=$userId, sid=$sessionId, name=$name, avatar=$avatar, gameType=$gameType, subConfigType=$subConfigType)"
    }

}
