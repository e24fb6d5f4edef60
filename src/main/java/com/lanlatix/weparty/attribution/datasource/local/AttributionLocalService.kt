/*
 * Keeps attribution flags in the private shared-preferences file "pref_attribution_new", passing
 * TypeDelegationPrefs a preferences supplier and the current uid as a string, both as lambdas.
 */
package com.lanlatix.weparty.attribution.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object AttributionLocalService : TypeDelegationPrefs(
    { AppUtil.application.getSharedPreferences("pref_attribution_new", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {
    var attributionReported by PrefDelegate("key_attribution_reported", false)
    var firstAFConversion by PrefDelegate("key_attribution_reported", true)
    // Reads false until something stores true.
    var reportFirstOpen by PrefDelegate("key_report_first_open", false)
}
