/*
 * Describes one family level as read from JSON through Gson: its threshold score, display assets
 * and which features are enabled at that level. Every property is a var with a default, so Kotlin
 * also generates a no-argument constructor, and any key absent from the JSON keeps its default of
 * 0, false or null.
 */
package app.room.cpstar

import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.google.gson.annotations.SerializedName

/**
 * The Boolean fields default to false and the String fields to null, so a level sent with only
 * level and score reads as having every flag off and no assets; extraConfig likewise stays null
 * unless the JSON provides it.
 */
data class FamilyLevelConfig(
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("labelUrl")
    var labelUrl: String? = null,
    @SerializedName("period")
    var period: Int = 0,
    @SerializedName("medalUrl")
    var medalUrl: String? = null,
    @SerializedName("medalDynamicUrl")
    var medalDynamicUrl: String? = null,
    @SerializedName("medalShow")
    var medalShow: Boolean = false,

    @SerializedName("avatarFrameDynamicUrl")
    var avatarFrameDynamicUrl: String? = null,
    @SerializedName("avatarFrame")
    var avatarFrame: Boolean = false,

    @SerializedName("familyTailLabel")
    var familyTailLabel: Boolean = false,

    @SerializedName("familyFrame")
    var familyFrame: Boolean = false,

    @SerializedName("familyTailLabelEdit")
    var familyTailLabelEdit: Boolean = false,

    @SerializedName("car")
    var car: Boolean = false,
    @SerializedName("notifyLabel")
    var notifyLabel: String? = null,
    @SerializedName("notifyLabel0")
    var notifyLabel0: String? = null,
    @SerializedName("medalUrl0")
    var medalUrl0: String? = null,
    @SerializedName("levelRewardPackageId")
    var levelRewardPackageId: Int = 0,
    @SerializedName("extraConfig")
    var extraConfig: AvatarFrame? = null,
)
