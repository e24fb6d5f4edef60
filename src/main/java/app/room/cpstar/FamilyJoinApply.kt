package app.room.cpstar

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 家族加入申请: the application's id, the applicant and its status (FamilyApplyStatus). The
 * applicant's user info is looked up after the list loads.
 */
data class FamilyJoinApply(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("status")
    var status: Int = 0,
) {
    @Transient
    var userInfo: UserInfo? = null
}
