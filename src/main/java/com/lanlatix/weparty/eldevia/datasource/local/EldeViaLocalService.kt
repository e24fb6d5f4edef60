/*
 * Exposes two settings as delegated properties over the "pref_mic_grab" shared preferences, with a
 * user key from the current profile uid.
 */
package com.lanlatix.weparty.eldevia.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object EldeViaLocalService:TypeDelegationPrefs(
    prefs = {
        AppUtil.getApp().getSharedPreferences("pref_mic_grab", Context.MODE_PRIVATE)
    },
    userKeyProvider = {
        ProfileModule.getCurrentUid().toString()
    }
) {

    // Reads false until a value is stored.
    private val checkedTermsPref = PrefKey("key_check_signed_terms", false)

    var isCheckedTerms by checkedTermsPref

    // Falls back to 15 when nothing is stored.
    private val maxUnPrepareSecondsPref = PrefKey("key_default_prepare_seconds", 15)

    var maxUnPrepareSeconds by maxUnPrepareSecondsPref

}
