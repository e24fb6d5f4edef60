/*
 * Request body carrying the peer's uid, which Gson writes as peerUid.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class CpProtectReq(
    @SerializedName("peerUid")
    val peerUid: Long
)
