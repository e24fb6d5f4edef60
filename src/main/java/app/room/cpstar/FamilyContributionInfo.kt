package app.room.cpstar

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 家族贡献信息
 */
data class FamilyContributionInfo(
    @Must
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("ranking")
    val ranking: Int,
    @SerializedName("rankScore")
    val score: Int,
)
