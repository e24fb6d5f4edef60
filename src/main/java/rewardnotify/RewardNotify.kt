package rewardnotify

import com.google.gson.annotations.SerializedName

/**
 * The high potential conversion reward push (HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY), written
 * from its readers: the room's reward banner shows the reward's name and amount.
 */
data class RewardNotify(
    @SerializedName("name") val name: String = "",
    @SerializedName("amount") val amount: Long = 0,
)
