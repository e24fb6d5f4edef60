/*
 * Keeps two boolean tip flags, false by default, in the private "pref_roulette" SharedPreferences,
 * giving TypeDelegationPrefs the current uid as a string; RouletteDialog sets each flag after
 * showing its tip.
 */
package com.lanlatix.weparty.game.roulette.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

/**
 * 轮盘本地存储，按当前用户区分
 */
object RouletteLocalService : TypeDelegationPrefs({
    AppUtil.app().getSharedPreferences("pref_roulette", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {
    var hasShownBetTip by PrefDelegate("key_has_shown_bet_tip", false)

    var hasShownClickBetTip by PrefDelegate("key_has_shown_click_bet_tip", false)
}
