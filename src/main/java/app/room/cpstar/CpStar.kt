package app.room.cpstar

import com.google.gson.annotations.SerializedName
import familyitem.FamilyListItem

/**
 * One of a family's season stars (family/getFamilyStar): the member with the best score of one
 * kind ([type], a FamilySeasonScoreType code: gifts sent, gifts received, room), shown as a card
 * on the family page.
 */
data class CpStar(
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatarUrl")
    val avatarUrl: String = "",
    @SerializedName("score")
    val score: Long = 0L,
    @SerializedName("type")
    val type: Int = 0,
) : FamilyListItem {
    /** The card reads the kind of score under this name. */
    val scoreType: Int get() = type

    /** One card per kind of score. */
    override fun isSameItem(other: FamilyListItem): Boolean = other is CpStar && other.type == type

    override fun isSameContent(other: FamilyListItem): Boolean = other == this
}
