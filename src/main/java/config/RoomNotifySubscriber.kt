package config

import com.google.gson.annotations.SerializedName

/**
 * A party activity type of the party config; the official ones are offered as tags on the edit
 * page, and the chosen one's id is the party's activityType.
 */
data class RoomNotifySubscriber(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("isOfficial")
    val isOfficial: Boolean = false
)
