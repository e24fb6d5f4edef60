package app.room.cpstar

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.effect.EffectResource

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
    /** The reward's name, picture and effect, as the season reward list shows them. */
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("rewardImg")
    val rewardImg: String? = null,
    @SerializedName("effectResource")
    val effectResource: EffectResource? = null,
)
