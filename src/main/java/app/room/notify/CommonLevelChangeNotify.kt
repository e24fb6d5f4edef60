/*
 * Carries a level change pushed as a NotifyMessage: which object changed, its level type, and its
 * move from current level to next level, with label and medal image URLs.
 */
package app.room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Level type and change type are bare ints with no mapping here; user, room and reward package
 * fields are nullable, so readers must handle their absence.
 */
data class CommonLevelChangeNotify(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("region") val region: String,
    @SerializedName("objectId") val objectId: String,
    @SerializedName("levelType") val levelType: Int,
    @SerializedName("labelUrl") val labelUrl: String,
    @SerializedName("medalUrl") val medalUrl: String,
    @SerializedName("changeType") val changeType: Int,
    @SerializedName("nextLevel") val nextLevel: Int,
    @SerializedName("currentLevel") val currentLevel: Int,
    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo?,
    @GsonNullable @SerializedName("levelRewardPackageId") val levelRewardPackageId: Long?,
    @GsonNullable @SerializedName("roomInfo") val roomInfo: RoomLevelChangeInfo?
) : NotifyMessage
