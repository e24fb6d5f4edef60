package com.lanlatix.weparty.module.family.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One reward of joining a family for the first time (family/firstJoinFamilyReward); parcelled into
 * the join guide's arguments.
 */
@Parcelize
data class JoinFamilyRewardInfo(
    @SerializedName("img")
    val img: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable
