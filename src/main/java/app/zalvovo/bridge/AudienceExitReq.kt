/*
 * Gson request body with game id and meta; seqid defaults to construction time in epoch
 * milliseconds.
 */
package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

data class AudienceExitReq(
    @SerializedName("gameId")
    private val gameId: String,
    @SerializedName("gameMeta")
    private val gameMeta: String,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis()
)
