/*
 * Stores the speedup dialog's show-time map as a JSON string through a UserPrefKey with an empty
 * default, in the private "pref_room_party_activity" preferences file; the current uid is passed
 * to the base as text.
 */
package com.lanlatix.weparty.room.partyacityity

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object RoomPartyActivityLocalService : TypeDelegationPrefs(
    { AppUtil.application.getSharedPreferences("pref_room_party_activity", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }) {

    private val showTimeMapPref = UserPrefKey("key_show_room_level_up_speedup_time_map", "")
    var showRoomLevelUpSpeedUpTimeMap: String by showTimeMapPref
}
