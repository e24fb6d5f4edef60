package partyactivity

import com.google.gson.annotations.SerializedName
import config.RoomNotifySubscriber
import partyconfig.RoomNotifySubscriber as PartyRewardInfo

/**
 * The party settings the server hands out (square_activity/get_config_info): whether the user may
 * create a party now, the covers to choose from, the activity types (official ones become the
 * edit page's tags) and what a party's creator is rewarded with.
 */
data class PartyActivityOfficialConfig(
    @SerializedName("canCreate")
    val canCreate: Boolean = false,
    @SerializedName("covers")
    val covers: List<String> = emptyList(),
    @SerializedName("subscribers")
    val subscribers: List<RoomNotifySubscriber> = emptyList(),
    @SerializedName("reward")
    val reward: PartyRewardInfo? = null
) {
    fun coverUrls(): List<String> = covers
}
