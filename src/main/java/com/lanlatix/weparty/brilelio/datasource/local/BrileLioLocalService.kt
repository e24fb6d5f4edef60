/*
 * Stores whether to show the invite reminder in a private SharedPreferences file, with the current
 * profile uid supplied as the user key so each user keeps their own value.
 */
package com.lanlatix.weparty.brilelio.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object BrileLioLocalService : TypeDelegationPrefs(prefs = { AppUtil.requireApplication().getSharedPreferences("pref_guard_treasure", Context.MODE_PRIVATE) }, userKeyProvider = {
    ProfileModule.getCurrentUid().toString()
}) {
    // Passes true as the default value for the flag.
    private val showInviteRemindPreference = UserPrefKey("key_show_invite_remind", true)

    /**
     * 守护团邀请提示
     */
    var showInviteRemind by showInviteRemindPreference
}
