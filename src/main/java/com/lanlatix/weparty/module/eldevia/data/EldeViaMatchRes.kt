package com.lanlatix.weparty.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * The answer of the mic-grab match request (match/mic_grab): the room the user was matched into.
 * The popular room list enters it; a missing id or 0 means no match.
 */
class EldeViaMatchRes(
    @SerializedName("roomId") val roomId: Long? = null
)
