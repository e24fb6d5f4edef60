package com.lanlatix.frame.googleservice

import android.content.Context
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.storage.sp.SharedPrefBase
import com.lanlatix.frame.storage.sp.SharedPrefBase.PrefEntry
import com.lanlatix.frame.util.AppUtil

/**
 * Stored in the private "pref_google" file; cacheKeyMaker takes its key from
 * AppPref.getCacheKey().
 */
object GooglePref : SharedPrefBase(
    prefMaker = { AppUtil.appContext.getSharedPreferences("pref_google", Context.MODE_PRIVATE) },
    cacheKeyMaker = { AppPref.getCacheKey().toString() }
) {
    // Entries are created before the delegated properties that use them
    private val gAidPref = PrefEntry("key_gp_gaid", "")
    private val referrerSourcePref = PrefEntry("gp_referrer_source", "")
    private val referrerUrlPref = PrefEntry("gp_referrer_url", "")
    // Reads 0L until an install time has been written.
    private val installTimePref = PrefEntry("gp_referrer_install_time", 0L)

    var gAid: String by gAidPref

    var gpReferrerSource: String by referrerSourcePref

    var gpReferrerUrl: String by referrerUrlPref

    var appInstallTime: Long by installTimePref
}
