/*
 * Keeps wallet settings in the private pref_wallet SharedPreferences and gives the base class the
 * current profile uid along with that file.
 */
package com.lanlatix.weparty.wallet.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs as BaseLocalService

object WalletLocalService : BaseLocalService({ AppUtil.getAppContext().getSharedPreferences("pref_wallet", Context.MODE_PRIVATE) }, { ProfileModule.getCurrentUid().toString() }) {
    // Reads as an empty string until a country is saved.
    var lastPayChannelCountry: String by PrefDelegate("key_last_pay_channel_country", "")
}
