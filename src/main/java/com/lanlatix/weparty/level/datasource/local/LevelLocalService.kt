/*
 * Stores level-related values in the "pref_level" preferences file. The four properties go through
 * PrefUserKeyDelegate, a base class built with the current uid as a string. Room enter times are
 * read and written directly, under keys built only from the room id.
 */
package com.lanlatix.weparty.level.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object LevelLocalService : TypeDelegationPrefs({ AppUtil.getApp().getSharedPreferences("pref_level", Context.MODE_PRIVATE) }, { ProfileModule.getCurrentUid().toString() }) {

    var enterRoomTime by PrefUserKeyDelegate("key_enter_room_time", 0L)

    var sVipConfigs by PrefUserKeyDelegate("key_s_vip_configs", "")

    var defaultCustomEmojiNum by PrefUserKeyDelegate("key_default_custom_emoji_num", 0)

    var svipPrivilegeMinLevelConfigJson by PrefUserKeyDelegate("key_s_vip_privilege_min_level_config", "")

    // Returns 0L when no time has been saved for this room.
    fun getRoomEnterTime(roomId: String): Long {
        return prefsProvider().getLong(buildRoomTimeKey(roomId), 0L)
    }

    fun saveRoomEnterTime(roomId: String, enterTime: Long) {
        val pref = prefsProvider().edit()
        pref.putLong(buildRoomTimeKey(roomId), enterTime)
        // apply() writes in the background, so a read made right after this call already sees the
        // new value.
        pref.apply()
    }

    // For example, roomId "42" gives the key "key_share_room_time_42".
    fun buildRoomTimeKey(roomId: String) = "key_share_room_time_$roomId"
}
