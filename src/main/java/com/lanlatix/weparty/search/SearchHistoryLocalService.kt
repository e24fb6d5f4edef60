/*
 * Keeps the search history as one string in the private "pref_search" shared preferences, and
 * passes the current profile uid as the user key provider.
 */
package com.lanlatix.weparty.search

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

internal object SearchHistoryLocalService : TypeDelegationPrefs(
    prefs = {
        AppUtil.getContext().getSharedPreferences(
            "pref_search",
            Context.MODE_PRIVATE
        )
    },
    userKeyProvider = { ProfileModule.uid.toString() }
) {

    private val searchHistoryPref = PrefDelegate("key_show_search_record", "")
    // Reads and writes go through searchHistoryPref, whose default is an empty string.
    var searchHistoryRecords: String by searchHistoryPref
}
