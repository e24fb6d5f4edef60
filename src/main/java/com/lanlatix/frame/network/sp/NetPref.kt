/*
 * Keeps three string settings in the private pref_backup_host preferences file, each bound to its
 * own key and empty by default.
 */
package com.lanlatix.frame.network.sp

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil

object NetPref : TypeDelegationPrefs({ AppUtil.getContext().getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE) }) {

    var replaceHost by PrefKey("key_replace_host", "")
    var lastValidHost by PrefKey("key_valid_host", "")
    var netJalraNixConfig by PrefKey("key_net_anti_ban_config", "")
}
