/*
 * Keeps a Boolean in the "guard_user" preferences file recording whether the guard-user dialog was
 * shown, read and written through a delegated property.
 */
package com.lanlatix.weparty.couple.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object GuardLocaleService : TypeDelegationPrefs(
    {
        AppUtil.getApp().getSharedPreferences(
            "guard_user",
            Context.MODE_PRIVATE
        )
    },
    {
        // Passed as a lambda, so the uid is read each time it is invoked rather than fixed when
        // the object is created.
        ProfileModule.getCurrentUid().toString()
    }
) {
    val guardUserShowedDelegate: UserPrefKey<Boolean> =
        UserPrefKey("key_guard_user_dialog_showed", false)
    // Reads false until it is first assigned.
    var guardUserShowed: Boolean by guardUserShowedDelegate
}
