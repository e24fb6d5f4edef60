package partyactivity

import com.google.gson.annotations.SerializedName

/** SQUARE_ACTIVITY_REWARD_NOTIFY: the reward text for a party's creator. */
data class RewardNotify(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("text")
    val text: String = ""
)

/** SQUARE_ACTIVITY_STARTUP_NOTIFY: a subscribed party has started. */
data class StartupNotify(
    @SerializedName("activityId")
    val activityId: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("partyName")
    val partyName: String = "",
    @SerializedName("largeIconUrl")
    val largeIconUrl: String = ""
)
