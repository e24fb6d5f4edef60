/*
 * Persists the last report-notice time in the private "pref_user_protect" file, defaulting to 0;
 * the base also receives the current uid.
 */
package com.lanlatix.weparty.room.zalrirel

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.storage.AppPref
import app.prefs.TypeDelegationPrefs

object ZalriRelPref : TypeDelegationPrefs({
    AppUtil.appContext.getSharedPreferences(
        "pref_user_protect",
        Context.MODE_PRIVATE
    )
}, {
    AppPref.uid.toString()
}) {

    var lastUserBeReportTime by PrefDelegate("key_user_be_reported_time", 0L)
}
