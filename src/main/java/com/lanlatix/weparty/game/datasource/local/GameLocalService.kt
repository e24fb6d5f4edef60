/*
 * Keeps game values for the current user in the private shared-preferences file "pref_game", built
 * from a file lambda and a uid lambda.
 */
package com.lanlatix.weparty.game.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

object GameLocalService : TypeDelegationPrefs(
    { AppUtil.app().getSharedPreferences("pref_game", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {
    // 当前红包id
    var curRedPacket by UserPrefKey("key_cur_red_packet", "")
}
