package familydata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * The members of a family (family/getFamilyMemberListV2), with the admins' uids and how many
 * admins the family may have.
 */
data class FamilyMemberListRes(
    @SerializedName("members")
    val members: List<UserInfo> = emptyList(),
    @SerializedName("adminUids")
    val adminUids: List<Long> = emptyList(),
    @SerializedName("selectLimit")
    val selectLimit: Int = 0
)
