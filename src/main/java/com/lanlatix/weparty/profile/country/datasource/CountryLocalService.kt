/*
 * Keeps the countries string in the private "pref_country" SharedPreferences, with an empty
 * default. The second lambda gives TypeDelegationPrefs the current uid as a string.
 */
package com.lanlatix.weparty.profile.country.datasource

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object CountryLocalService : TypeDelegationPrefs({
    AppUtil.getApp().getSharedPreferences("pref_country", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {

    var countries: String by UserPrefKey("key_countries", "")
}
