/*
 * Keeps the boolean isShowWeddingBless, default false, in the private pref_wedding_bless
 * preferences, with the current account uid as text supplied as the user key.
 */
package com.lanlatix.weparty.room.jaldevik.wedding

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.account.AccountModule

object WeddingBlessLocalService: TypeDelegationPrefs(
    prefs = { AppUtil.app().getSharedPreferences("pref_wedding_bless", Context.MODE_PRIVATE) },
    userKeyProvider = { AccountModule.getUid().toString() },
) {

    var isShowWeddingBless by UserPrefKey("key_showed_wedding_bless", false)

}
