/*
 * Gson join request with the same fields; its private fields are only reached through Gson
 * reflection.
 */
package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

data class AudienceJoinReq(
    @SerializedName("gameId")
    private val gameId: String,
    @SerializedName("gameMeta")
    private val gameMeta: String,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis()
)
