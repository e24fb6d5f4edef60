package familydata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.family.data.CpRoomInfo

/**
 * The rooms of the user's relations (list/getRelationShipRoom).
 */
data class RelationShipRoomRes(
    @SerializedName("rooms")
    val rooms: List<CpRoomInfo>? = null
)
