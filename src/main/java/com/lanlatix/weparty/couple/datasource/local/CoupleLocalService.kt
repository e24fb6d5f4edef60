/*
 * Stores, in the "pref_couple" private preferences, whether the invite couple recharge tip should
 * show, defaulting to true, with the current user's uid as the base class's second argument.
 */
package com.lanlatix.weparty.couple.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object CoupleLocalService : TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_couple", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {
    // The setter is renamed on the JVM because its default name would clash with
    // setShowInviteCoupleRechargeTip below.
    @set:JvmName("putShowInviteCoupleRechargeTip")
    private var showInviteCoupleRechargeTip by PrefKey(key = "key_show_invite_couple_recharge_tip", defaultValue = true)

    fun setShowInviteCoupleRechargeTip(isShow: Boolean) {
        showInviteCoupleRechargeTip = isShow
    }

}
