package partyactivity

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo

/** square_activity/create: a new party with its config. */
data class ActivityConfigRequest(
    @SerializedName("config")
    val config: PartyActivityConfigInfo
)

/** square_activity/update: a party's new config. */
data class UpdateActivityConfigRequest(
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("config")
    val config: PartyActivityConfigInfo
)

/** square_activity/subscribe: subscribe to a party (enabled) or cancel it. */
data class ActivityEnabledRequest(
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("subscribe")
    val enabled: Boolean
)

/** square_activity/close: close a party. */
data class ActivityJoinedRequest(
    @SerializedName("activityId")
    val activityId: Long
)
