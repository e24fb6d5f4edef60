/*
 * Keeps the call-match gender choice and a new-user tip flag in the private "pref_call_match"
 * preferences. The base class is given the current uid as a string.
 */
package com.lanlatix.weparty.call.match.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import app.prefs.TypeDelegationPrefs

class CallMatchLocalService : TypeDelegationPrefs({
    AppUtil.application().getSharedPreferences("pref_call_match", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {
    // An unset value reads back as Gender.NO_INIT.gender. The tip flag starts true.
    private val genderPref = UserPrefKey<Int>("key_select_gender", Gender.NO_INIT.gender)
    private val tipNewUserPref = UserPrefKey<Boolean>("key_tip_new_user", true)

    var selectGender by genderPref

    var tipNewUser by tipNewUserPref
}
