package com.lanlatix.weparty.module.family.data

import com.google.gson.annotations.SerializedName

/**
 * One reward of joining a family for the first time (family/firstJoinFamilyReward).
 */
data class JoinFamilyRewardInfo(
    @SerializedName("img")
    val img: String? = null,
    @SerializedName("name")
    val name: String? = null
)
