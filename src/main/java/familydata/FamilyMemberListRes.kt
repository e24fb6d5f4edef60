package familydata

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * The members of a family (family/getFamilyMemberListV2).
 */
data class FamilyMemberListRes(
    @SerializedName("members")
    val members: List<UserInfo> = emptyList()
)
