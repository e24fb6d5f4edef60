/*
 * Keeps operation flags and banner data in the private "pref_operation" shared preferences through
 * delegated properties, each with a key and a default. The base class also gets a lambda giving
 * the current profile uid as a string, and the flags declared with UserPrefKey rather than PrefKey
 * are handed that uid.
 */
package com.lanlatix.weparty.operation.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object OperationLocalService : TypeDelegationPrefs(
    { AppUtil.getApp().getSharedPreferences("pref_operation", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {

    var hasShowNewUserGiftDialog: Boolean by UserPrefKey<Boolean>("key_has_show_new_user_gift_dialog", false)

    var splashBanner: String by PrefKey<String>("key_splash_banner", "")

    // Reads -1 until an index is written.
    var showSplashBannerIdx: Int by PrefKey<Int>("key_show_splash_banner_idx", -1)

    // The counts are held as strings and read as empty until set.
    var splashBannerShowCount: String by PrefKey<String>("key_splash_banner_show_count", "")

    var dialogBannerShowCount: String by PrefKey<String>("key_dialog_banner_show_count", "")

    // 幸运游戏 下一次结算游戏榜时间
    var nextLuckyGameRankSettlementTimeMap: String by UserPrefKey<String>("key_next_lucky_game_rank_settlement_time_map", "")
}
