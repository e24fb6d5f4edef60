/*
 * Persists lastClearTempTs in the private "pref_storage" SharedPreferences file, and it reads 0
 * until a value is written.
 */
package com.lanlatix.frame.storage

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import app.prefs.TypeDelegationPrefs

internal object StoragePref : TypeDelegationPrefs({
    AppUtil.application.getSharedPreferences("pref_storage", Context.MODE_PRIVATE)
}) {

    var lastClearTempTs: Long by PrefKey("key_last_clean_temp_ts", 0L)
}
