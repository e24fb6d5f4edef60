/*
 * Keeps two boolean guide flags, each false until written, in the private preferences file
 * pref_message_gift.
 */
package com.lanlatix.weparty.message.datasource.local

import app.prefs.TypeDelegationPrefs
import app.prefs.TypeDelegationPrefs.PrefKey
import android.content.Context
import com.lanlatix.frame.util.AppUtil

object MessageGiftLocalService : TypeDelegationPrefs({
    /**
     * The file is supplied as a lambda, so AppUtil must hold a context whenever
     * TypeDelegationPrefs runs it.
     */
    AppUtil.requireContext().getSharedPreferences("pref_message_gift", Context.MODE_PRIVATE)
}) {

    var showMessageGiftGuide by PrefKey("key_show_message_gift", false) // 消息礼物用户是否查看引导详情

    var showMessageGuardGuide by PrefKey("key_show_message_guard", false) // 消息守护用户是否查看引导详情
}
