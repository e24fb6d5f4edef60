package treasuredata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.operation.activity.RewardDetailData

/**
 * One guard record of a room box: the record's user, the box's guardian and owner and the box
 * level config; the history page fills in the config's name and both users' profiles.
 */
data class GuardRecordItem(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("guardianUid") val guardianUid: Long = 0L,
    @SerializedName("ownerUid") val ownerUid: Long = 0L,
    @SerializedName("configId") val configId: Int = 0,
    /** How the box ended (BrileLioStatus: guarded, robbed, rob success). */
    @SerializedName("status") val status: Int = 0,
    @SerializedName("rewards") val rewardList: List<RewardDetailData> = emptyList(),
    @SerializedName("createTime") val createTime: Long = 0L,
) {
    var configName: String? = null
    var guardUserInfo: UserInfo? = null
    var ownerUserInfo: UserInfo? = null

    /** The box level, and its name, as the history row reads them. */
    val treasureType: Int get() = configId
    val treasureTypeName: String? get() = configName

    /** The other user of the record: the owner for the box's guardian, else the guardian. */
    val userId: Long get() = if (guardianUid == ProfileModule.getCurrentUid()) ownerUid else guardianUid
    val userInfo: UserInfo? get() = if (userId == ownerUid) ownerUserInfo else guardUserInfo
}
