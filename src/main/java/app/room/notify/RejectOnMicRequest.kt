/*
 * Carries a room id and the uid of the rejected user for serialization.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to the epoch milliseconds at construction time.
 */
data class RejectOnMicRequest(
    @SerializedName("roomId")
    private val roomId: Long,
    /**拒绝的请求用户的uid*/
    @SerializedName("requestUid")
    private val requestUid: Long,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis()
)
