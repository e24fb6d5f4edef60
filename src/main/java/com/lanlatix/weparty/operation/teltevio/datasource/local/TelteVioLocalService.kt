/*
 * Stores a per-user "last reward shown" timestamp in private "pref_sign_in" shared preferences;
 * TypeDelegationPrefs receives the preferences and the current profile uid lazily as lambdas.
 */
package com.lanlatix.weparty.operation.teltevio.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object TelteVioLocalService : TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_sign_in", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {
    // Defaults to 0L, so a never-recorded value reads as zero.
    private val lastShowRewardTimePref = UserPrefKey("key_last_show_reward_time", 0L)
    var lastShowRewardTime: Long by lastShowRewardTimePref
}
