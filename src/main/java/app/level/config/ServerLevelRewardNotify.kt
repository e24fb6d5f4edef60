/*
 * Gson-mapped notification carrying a uid and a level, with the JSON key "seqid" read into seqId.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

data class ServerLevelRewardNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("level")
    val level: Int
)
