/*
 * Holds two boolean switches, persisted in the private SharedPreferences file "pref_super_rocket".
 * TypeDelegationPrefs receives two lambdas: one opens that file, the other returns the current uid
 * as a string.
 */
package com.lanlatix.weparty.operation.allalix.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object AllaLixLocalService : TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_super_rocket", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {

    // Each switch is delegated through UserPrefKey, with its key and true as the second argument.
    var switchRedPacketRain: Boolean by UserPrefKey("key_switch_red_packet_rain", true)

    var switchSocketAnim: Boolean by UserPrefKey("key_switch_socket_anim", true)
}
