/*
 * Keeps two account strings, fbAccount and loginType, both defaulting to empty, in the private
 * pref_account preferences. SharedPrefBase also receives a lambda giving the current user's uid as
 * a string.
 */
package com.lanlatix.weparty.account

import android.content.Context
import com.lanlatix.frame.storage.sp.SharedPrefBase
import com.lanlatix.frame.util.AppUtil

/**
 * 记录一些账号信息
 */
object AccountLocalService : SharedPrefBase({
    AppUtil.appContext.getSharedPreferences("pref_account", Context.MODE_PRIVATE)
}, { AccountHolder.currentUser.uid.toString() }) {

    var fbAccount by PrefEntry("key_fb_account", "")

    var loginType by PrefEntry("key_login_type", "")

}
