/*
 * Stores the recent room id list as one string through UserPrefKey in pref_room_list, with the
 * current uid string passed to the base class.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object RoomListLocalService : TypeDelegationPrefs({
    AppUtil.getApp().getSharedPreferences("pref_room_list", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {

    var recentRoomIdList by UserPrefKey("key_recent_room_id_list", "")

}
