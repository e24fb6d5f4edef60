/*
 * Gson request body with group id, user uid, status code and a sequence id defaulting to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class InGroupReq(
    @SerializedName("groupId")
    val groupId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("seqId")
    val seqId: Long = 0,
)
