package partyconfig

import com.google.gson.annotations.SerializedName

/**
 * What creating a party is rewarded with, as the party square's tip dialog lists it: a title and
 * one line per reward.
 */
data class RoomNotifySubscriber(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("rewards")
    val rewards: List<String> = emptyList()
)
