/*
 * Stores one search-related flag in the private "pref_search" shared preferences, with the current
 * profile uid supplied as a string by the second lambda.
 */
package com.lanlatix.weparty.search.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object SearchLocalService : TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_search", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {
    // Starts as true when nothing has been saved for the key.
    var raldeRexAddUserShowConfirm by UserPrefKey("room_support_add_user_show_confirm", true)
}
