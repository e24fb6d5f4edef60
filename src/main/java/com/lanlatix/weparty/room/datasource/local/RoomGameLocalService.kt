/*
 * Stores one room game flag, hadJumpGameCoinRule, in the pref_room_game preferences file with a
 * false default, through PrefKey rather than UserPrefKey.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object RoomGameLocalService : TypeDelegationPrefs({
    AppUtil.getApp().getSharedPreferences("pref_room_game", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {

    // had jump game coin rule
    var hadJumpGameCoinRule by PrefKey("key_had_jump_game_coin_rule", false)

}
