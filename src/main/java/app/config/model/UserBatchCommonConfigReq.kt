/*
 * Gson request body for several config types across many user ids; seqid defaults to creation time
 * in milliseconds.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class UserBatchCommonConfigReq(
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("uids")
    val uids: List<Long>,
    @SerializedName("configTypes")
    val configTypes: List<Int>,
)
