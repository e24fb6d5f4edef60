/*
 * Holds the room broadcast list, which callers read and toggle by broadcast id.
 */
package calvetor

import com.google.gson.annotations.SerializedName

data class RoomGlobalBroadcastData(
    @SerializedName("roomBroadcasts") val roomBroadcasts: MutableList<RoomGlobalBroadcastItemData> = mutableListOf(),
) {
    /**
     * Null means no item has this id, and the first match wins.
     */
    fun isEnabled(id: String): Boolean? {
        return roomBroadcasts.find { it.id == id }?.enable
    }

    /**
     * Unknown ids are silently ignored.
     */
    fun setEnabled(id: String, enabled: Boolean) {
        roomBroadcasts.find { it.id == id }?.enable = enabled
    }
}
