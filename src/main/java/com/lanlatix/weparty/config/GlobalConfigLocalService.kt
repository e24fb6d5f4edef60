package com.lanlatix.weparty.config

import app.prefs.TypeDelegationPrefs

//TypeDelegationPrefs：偏好設定類型委派
object GlobalConfigLocalService : TypeDelegationPrefs({ AppPrefsSP.getInstance(ConfigPrefsTag) }) {


    // Holds an empty string until a config map has been stored.
    private val configMapDelegate = stringPref("configMap", "")
    var configMap by configMapDelegate
}
