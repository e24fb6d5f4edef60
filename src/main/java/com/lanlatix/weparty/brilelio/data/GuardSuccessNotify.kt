package com.lanlatix.weparty.brilelio.data

import com.google.gson.annotations.SerializedName

/** Push (URI_ROOM_BOX_GUARD_SUCCESS): the box was guarded; uids may take its rewards. */
data class GuardSuccessNotify(
    @SerializedName("uids")
    val uids: List<Long> = emptyList(),
)
