/*
 * Keeps room-level settings in the "pref_room_level" SharedPreferences file as delegated
 * properties. The stored contribution rank defaults to 0, which the rank component reads as not
 * ranked.
 */
package com.lanlatix.weparty.level.roomlevel.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

/**
 * Both arguments are lambdas, so the app context and current uid are read only when
 * TypeDelegationPrefs calls them.
 */
object RoomLevelLocalService : TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_room_level", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {
    /**
     * 房间内贡献榜排名
     */
    var roomMemberContribRank by PrefDelegate("key_room_member_contrib_rank_v1", 0)

    /**
     * 是否开启成员标签
     */
    var memberShowLabelSwitch by PrefDelegate("key_member_show_label_switch", true)

    /**
     * 是否开启进场欢迎
     */
    var memberShowWelcomeSwitch by PrefDelegate("key_member_show_welcome_switch", true)

    /**
     * 是否开启气泡
     */
    var memberShowBubbleSwitch by PrefDelegate("key_member_show_bubble_switch", true)
}
