package treasuredata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * One guard record of a room box: the record's user, the box's guardian and owner and the box
 * level config; the history page fills in the config's name and both users' profiles.
 */
data class GuardRecordItem(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("guardianUid") val guardianUid: Long = 0L,
    @SerializedName("ownerUid") val ownerUid: Long = 0L,
    @SerializedName("configId") val configId: Int = 0,
) {
    var configName: String? = null
    var guardUserInfo: UserInfo? = null
    var ownerUserInfo: UserInfo? = null
}
