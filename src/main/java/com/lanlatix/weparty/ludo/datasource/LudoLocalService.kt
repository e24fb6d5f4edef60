/*
 * Keeps the ludo sound, vibration and auto-quick-ludo flags in the private "pref_ludo" preferences
 * file, and gives SharedPrefBase a second lambda that returns the current uid as a string.
 */
package com.lanlatix.weparty.ludo.datasource

import android.content.Context
import com.lanlatix.frame.storage.sp.SharedPrefBase
import com.lanlatix.frame.storage.sp.SharedPrefBase.PrefEntry
import com.lanlatix.frame.storage.sp.SharedPrefBase.PrefEntryDefault
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.profile.ProfileProvider

object LudoLocalService : SharedPrefBase(
    { AppUtil.appContext.getSharedPreferences("pref_ludo", Context.MODE_PRIVATE) },
    { ProfileProvider.getUid().toString() }
) {
    // Sound and vibration read as true until written.
    private val soundPref = PrefEntry("key_sound", true)
    var sound by soundPref
    private val vibrationPref = PrefEntry("key_vibration", true)
    var vibration by vibrationPref

    private val hasAutoQuickLudoPref = PrefEntryDefault("key_has_auto_quick_ludo", false)
    var hasAutoQuickLudo by hasAutoQuickLudoPref
}
