/*
 * Caches the global broadcast setting as a single JSON string in pref_room_broadcast; unlike the
 * other services here, it passes no uid supplier to the base class.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import app.prefs.TypeDelegationPrefs

object RoomGlobalBroadcastLocalService : TypeDelegationPrefs({
    AppUtil.getApp().getSharedPreferences("pref_room_broadcast", Context.MODE_PRIVATE)
}) {

    // the value is json string

    var userGlobalBroadcastCacheJson by PrefKey("key_user_global_broadcast_enable_json_v1", "")
}
