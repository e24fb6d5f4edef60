/*
 * Keeps invite codes and a big-support flag in the private "pref_big_support_invite" preferences
 * file. The second constructor lambda gives the current profile uid as a string. The codes default
 * to empty and the flag to false until set.
 */
package com.lanlatix.weparty.operation.invite.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object BigSupportInviteLocalService : TypeDelegationPrefs({
    AppUtil.requireApplication().getSharedPreferences("pref_big_support_invite", Context.MODE_PRIVATE)
}, { ProfileModule.currentUid.toString() }) {
    var inviteUidCode: String by UserPref("key_invite_uid_code", defaultValue = "")

    var inviteRoomIdCode: String by UserPref("key_invite_room_id_code", defaultValue = "")

    var isBigSupport: Boolean by UserPref("key_is_big_support", defaultValue = false)
}
