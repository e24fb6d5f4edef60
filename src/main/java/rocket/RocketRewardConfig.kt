package rocket

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.game.rocket.RocketUserRewardItem

/**
 * The rewards a rocket level gave out in a round: one entry per rewarded user, with their rank and
 * rewards.
 */
data class RocketRewardConfig(
    @SerializedName("rankList")
    val rankList: List<RocketUserRewardItem> = emptyList(),
)
