/*
 * Stores the player volume in the private "pref_youtube" preferences file, built with a user key
 * from the current profile uid.
 */
package com.lanlatix.weparty.youtube.datasource

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object YoutubeLocalService : TypeDelegationPrefs(
    prefs = {
        AppUtil.getApp().getSharedPreferences("pref_youtube", Context.MODE_PRIVATE)
    },
    userKeyProvider = {
        ProfileModule.getCurrentUid().toString()
    }
) {

    val volumePref = PrefKey("key_volume", 100)

    // Delegates to volumePref, so reads and writes go through the preferences, not a backing
    // field.
    var volume: Int by volumePref

}
