/*
 * Preference store named "pref_global_config" that holds one string entry, configMap, whose
 * default is empty.
 */
package com.lanlatix.weparty.config

import app.prefs.TypeDelegationPrefs

//TypeDelegationPrefs：偏好設定類型委派
object GlobalConfigLocalService : TypeDelegationPrefs({ "pref_global_config" }) {


    private val configMapDelegate = PrefKey("configMap", "")
    var configMap by configMapDelegate
}
