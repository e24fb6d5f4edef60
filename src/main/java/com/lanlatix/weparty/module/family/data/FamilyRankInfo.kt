package com.lanlatix.weparty.module.family.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One family's row in a family ranking: its place, score, name and cover, and some of its members.
 */
data class FamilyRankInfo(
    @SerializedName("familyId")
    val familyId: Long = 0,
    @SerializedName("ranking")
    val ranking: Int = 0,
    @SerializedName("rankScore")
    val rankScore: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @GsonNullable
    @SerializedName("memberInfos")
    val memberInfos: List<UserInfo>? = null
)
