package com.lanlatix.frame.game

import com.google.gson.annotations.SerializedName

/**
 * What a call into the game carries: the id the game answers under (null: no answer wanted) and
 * the call's data.
 */
class GameCallRequest(
    @SerializedName("callback_id")
    val callbackId: String?,
    @SerializedName("data")
    val data: Any?
)
