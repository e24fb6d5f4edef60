package com.lanlatix.frame.googleservice

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil

/**
 * Stored in the private "pref_google" file.
 */
object GooglePref : TypeDelegationPrefs(
    { AppUtil.appContext.getSharedPreferences("pref_google", Context.MODE_PRIVATE) }
) {
    // Entries are created before the delegated properties that use them
    private val gAidPref = PrefKey("key_gp_gaid", "")
    private val referrerSourcePref = PrefKey("gp_referrer_source", "")
    private val referrerUrlPref = PrefKey("gp_referrer_url", "")
    // Reads 0L until an install time has been written.
    private val installTimePref = PrefKey("gp_referrer_install_time", 0L)

    var gAid: String by gAidPref

    var gpReferrerSource: String by referrerSourcePref

    var gpReferrerUrl: String by referrerUrlPref

    var appInstallTime: Long by installTimePref
}
