package com.lanlatix.weparty.brilelio.data

import com.google.gson.annotations.SerializedName

/** Reply to opening a box: the users whose rewards it holds. */
data class OpenResult(
    @SerializedName("uids")
    val uids: List<Long> = emptyList(),
)
