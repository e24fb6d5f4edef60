package com.lanlatix.weparty.module.operation.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil

/**
 * The flag raising effect's stored setting: whether the user muted it (prefs "pref_dalsa_fen").
 */
object DalsaFenLocalService : TypeDelegationPrefs({
    AppUtil.getContext().getSharedPreferences("pref_dalsa_fen", Context.MODE_PRIVATE)
}) {
    private val mutedPreference = Preference("key_muted", false)

    private var mutedValue by mutedPreference

    fun isMuted(): Boolean = mutedValue

    fun setMuted(muted: Boolean) {
        mutedValue = muted
    }
}
