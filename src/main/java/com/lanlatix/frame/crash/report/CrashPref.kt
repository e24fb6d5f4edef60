package com.lanlatix.frame.crash.report

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil

/**
 * The last crash report (JSON), saved when the app crashes and replayed on the next launch.
 */
object CrashPref : TypeDelegationPrefs({
    AppUtil.application.getSharedPreferences("pref_crash", Context.MODE_PRIVATE)
}) {
    var crashInfo: String by PrefKey("key_crash_info", "")
}
