package familydata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyRankInfo

/**
 * The family home page's reply (family/getFamilyInfoDetail): the family, its place on the board
 * ([rank], 0 for none) and this month's experience, and the top families of the day, week and
 * month that the family task card pages through.
 */
data class FamilyInfoDetail(
    @SerializedName("familyInfo")
    val familyInfo: FamilyInfo? = null,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("exp")
    val exp: Long = 0L,
    @SerializedName("dayRankList")
    val dayRankList: List<FamilyRankInfo>? = null,
    @SerializedName("weekRankList")
    val weekRankList: List<FamilyRankInfo>? = null,
    @SerializedName("monthRankList")
    val monthRankList: List<FamilyRankInfo>? = null,
)
