package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A guarded user's whereabouts (user/getCpProtectInfo): the room they are in (0 when none).
 */
@Keep
data class GiftMessage(
    @SerializedName("roomId")
    val roomId: Long = 0
)
