package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A proposal card sent to the cp in private chat (user/cpProposalIm): to whom, and which card
 * (CpProposalType).
 */
@Keep
data class GiftItem(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("type")
    val type: Int
)
