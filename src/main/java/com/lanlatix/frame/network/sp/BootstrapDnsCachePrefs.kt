/*
 * Supplies the private SharedPreferences file pref_bootstrap_dns_cache from the app context,
 * opening it again on every invoke.
 */
package com.lanlatix.frame.network.sp

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

internal object BootstrapDnsCachePrefs : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = AppUtil.getContext().getSharedPreferences("pref_bootstrap_dns_cache", Context.MODE_PRIVATE)
}
