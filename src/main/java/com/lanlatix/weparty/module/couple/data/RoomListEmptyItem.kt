package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer to a proposal (user/replyProposal): accepted or not, and who proposed.
 */
@Keep
data class RoomListEmptyItem(
    @SerializedName("accept")
    val accept: Boolean,
    @SerializedName("proposalUid")
    val proposalUid: Long
)
