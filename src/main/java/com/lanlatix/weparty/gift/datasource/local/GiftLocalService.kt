/*
 * Keeps gift-panel values as delegated preference properties in the private "pref_gift"
 * SharedPreferences, with the current profile uid string passed as the second constructor
 * argument. A once-a-day free-gift rule rests on one stored "date,uid" string:
 * saveFreeGiftSelection writes today's dot-formatted date with a uid, and canSelectFreeGift reads
 * it back to decide.
 */
package com.lanlatix.weparty.gift.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateUtils2.formatDotDate
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object GiftLocalService : TypeDelegationPrefs(
    { AppUtil.app().getSharedPreferences("pref_gift", Context.MODE_PRIVATE) },
    { ProfileModule.getMyUid().toString() }
) {
    var gifts: String by UserPrefKey("key_gifts", "")
    var recentGifts: String by UserPrefKey("key_recent_gifts", "")
    var lastGiftPageTypeIndex: Int by UserPrefKey("key_last_gift_page_type_index", -1)
    var lastSelectedGiftDesc: String by UserPrefKey("key_last_selected_gift_desc", "") //记录上次选择的礼物信息
    private var hasSelectFreeGift: String by UserPrefKey("key_has_select_free_gift", "") // 记录当天选择过免费礼物的uid，格式为 "日期,uid"

    fun canSelectFreeGift(uid: Long?): Boolean {
        // A null uid always passes. Otherwise this is false only if the stored record is dated
        // today and holds this same uid.
        return uid == null || !run {
            if (hasSelectFreeGift.isEmpty()) return@run false
            val list = hasSelectFreeGift.split(",")
            val date = list.getOrNull(0)
            val today = formatDotDate(System.currentTimeMillis())
            // A record from an earlier day never blocks, so the limit resets once formatDotDate
            // gives a new date.
            if (date.isNullOrEmpty() || date != today) return@run false
            val savedUid = list.getOrNull(1)
            // A stored uid that fails to parse becomes null and never matches a non-null uid, so
            // it passes.
            if (savedUid.isNullOrEmpty() || uid != savedUid.toLongOrNull()) return@run false
            true
        }
    }

    fun saveFreeGiftSelection(uid: Long?) {
        // A null uid writes nothing and leaves any earlier record in place.
        uid?.run {
            // Only one record is kept: saving uid 5 after uid 3 on the same day overwrites
            // "date,3", so uid 3 passes again.
            hasSelectFreeGift = "${formatDotDate(System.currentTimeMillis())},$uid"
        }
    }
}
