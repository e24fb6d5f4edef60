/*
 * Keeps per-user rank preferences in the private pref_rank file, using the current profile uid as
 * the user key, and holds the show time of the wealth-honor entry animation, defaulting to 0.
 */
package com.lanlatix.weparty.rank.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object RankLocalService : TypeDelegationPrefs(
    prefs = { AppUtil.getContext().getSharedPreferences("pref_rank", Context.MODE_PRIVATE) },
    userKeyProvider = { ProfileModule.currentUid.toString() }
) {

    // 财婚榜入场动画展示时间
    var solmeDorEnterAnimShowTime by UserPrefKey("key_wealth_honor_enter_anim_show_time", 0L)
}
