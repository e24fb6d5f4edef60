/*
 * Keeps PK settings in the private "pref_pk" shared preferences. The current user's uid string is
 * supplied lazily as the second TypeDelegationPrefs argument.
 */
package com.lanlatix.weparty.pk.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * PK本地数据存储类
 */
object PKLocalService : TypeDelegationPrefs({
    AppUtil.getContext().getSharedPreferences("pref_pk", Context.MODE_PRIVATE)
}, { ProfileModule.getCurrentUid().toString() }) {
    private val showPkRulesPreference = Preference("key_show_pk_rules", true)

    // Reads and writes go through showPkRulesPreference, whose declared second argument is true.
    var showPkRules by showPkRulesPreference
}
