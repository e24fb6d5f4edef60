/*
 * Persists one email string setting through a delegated preference key.
 */
package com.lanlatix.weparty.setting

import app.prefs.TypeDelegationPrefs

object SettingPref : TypeDelegationPrefs({ "setting_pref" }) {
    var emailStr by PrefKey("key_setting_email_str", "")
}
