package familydata

import com.google.gson.annotations.SerializedName

/**
 * Asks for the rooms of the user's relations: the intimacy partner's, the family's and the lead room.
 */
data class RelationShipRoomReq(
    @SerializedName("intimacyId")
    val intimacyId: Long?,
    @SerializedName("familyId")
    val familyId: Long?,
    @SerializedName("leadRoom")
    val leadRoom: Boolean,
    @SerializedName("announcement")
    val announcement: Boolean,
    @SerializedName("cp")
    val cp: Boolean
)
