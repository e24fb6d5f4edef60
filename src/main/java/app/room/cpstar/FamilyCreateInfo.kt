package app.room.cpstar

import com.google.gson.annotations.SerializedName

/**
 * The rule for creating a family (family/getFamilyRule): the coins it costs and the user level it needs.
 */
data class FamilyCreateInfo(
    @SerializedName("coins")
    val coins: Long = 0,
    @SerializedName("level")
    val level: Int = 0
)
