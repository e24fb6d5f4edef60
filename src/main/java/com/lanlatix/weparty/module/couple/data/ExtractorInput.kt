package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A proposal to the cp (user/inviteProposal): the ring, the cp, the wedding (or party) time, whether
 * the ring is taken from the user's own backpack, and the scene it is sent from.
 */
@Keep
data class ExtractorInput(
    @SerializedName("ringId")
    val ringId: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("weddingTime")
    val weddingTime: Long,
    @SerializedName("inUserPackage")
    val inUserPackage: Boolean,
    @SerializedName("scene")
    val scene: Int
)
