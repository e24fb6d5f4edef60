/*
 * One broadcast entry, deserialized by Gson and compared for list diffing by its text and enabled
 * flag.
 */
package calvetor

import com.google.gson.annotations.SerializedName

data class RoomGlobalBroadcastItemData(
    @SerializedName("id") var id: String = "",
    @SerializedName("text") var text: String = "",
    @SerializedName("enable") var enable: Boolean = true
) : DiffableItem {
    /**
     * The id is left out, and any other DiffableItem type counts as changed.
     */
    override fun areContentsSame(newItem: DiffableItem): Boolean {
        return if (newItem is RoomGlobalBroadcastItemData) {
            (this.text == newItem.text && this.enable == newItem.enable)
        } else false
    }
}
