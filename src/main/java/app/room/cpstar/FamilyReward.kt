/*
 * Groups the family and per-user reward data returned together, with every list except detailList
 * holding FamilyRewardInfo elements.
 */
package app.room.cpstar

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Because detailList is typed ArrayList<Any>, Gson fills it with generic values such as maps,
 * strings and numbers that callers must cast; parentRewardInfo and contributeExpRewardList are
 * nullable, unlike the first two lists.
 */
data class FamilyReward(
    @SerializedName("familyRewardInfo")
    var familyRewardInfo: List<FamilyRewardInfo>, //家族奖励
    @SerializedName("userRewardInfo")
    var userRewardInfo: List<FamilyRewardInfo>, //个人奖励
    @SerializedName("detailList")
    var detailList: ArrayList<Any>,  //详情列表
    @GsonNullable
    @SerializedName("parentRewardInfo")
    var parentRewardInfo: List<FamilyRewardInfo>?,
    @GsonNullable
    @SerializedName("contributeExpRewardList")
    var contributeExpRewardList: List<FamilyRewardInfo>?, //贡献经验 奖励列表
    @SerializedName("contributeExpThreshold")
    var contributeExpThreshold: Int, //贡献经验 阈值
)
