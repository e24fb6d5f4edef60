package app.pk.markers

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * PK队伍成员数据
 */
data class PKTeamMemberData(
    val userInfo: UserInfo,
    val isMVP: Boolean
)
