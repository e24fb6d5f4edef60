package app.room.cpstar

import com.google.gson.annotations.SerializedName

/**
 * One reward of a family season (SeasonConfig.Season.rewards). [title] is the picture the reward
 * row shows; [amount] is a count, or for a permanent-type reward its days in seconds (0 with
 * [isPermanent]: no limit); [showExtra] 1 lets the preview show the family's info.
 */
class RewardDetail(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("rewardType")
    val rewardType: Int? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("isPermanent")
    val isPermanent: Boolean = false,
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("showExtra")
    val showExtra: Int = 0,
)
