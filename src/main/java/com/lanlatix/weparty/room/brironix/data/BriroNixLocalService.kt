/*
 * Stores the time the gift wish dialog was shown, in the pref_room_gift_wish shared preferences,
 * through one shared instance. The second lambda passes the current uid as a string to
 * TypeDelegationPrefs.
 */
package com.lanlatix.weparty.room.brironix.data

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

class BriroNixLocalService :
    TypeDelegationPrefs({ AppUtil.getApp().getSharedPreferences("pref_room_gift_wish", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getCurrentUid().toString() }) {
    companion object {
        val instance = BriroNixLocalService()
    }

    // 展示愿望单时间
    var showBriroNixTime: Long by UserPrefKey("key_show_gift_wish_time", 0L)

}
