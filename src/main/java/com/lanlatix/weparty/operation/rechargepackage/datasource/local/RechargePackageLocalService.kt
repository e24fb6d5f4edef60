/*
 * Keeps the recharge package popup state in the private "pref_recharge_package" preferences file.
 * It stores when the popup was opened, whether it was shown, which room ids were entered and how
 * long the user stayed in rooms.
 */
package com.lanlatix.weparty.operation.rechargepackage.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import app.prefs.TypeDelegationPrefs.UserPrefKey
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * The first lambda opens the preferences file, and the second gives the current uid as a string to
 * TypeDelegationPrefs.
 */
object RechargePackageLocalService : TypeDelegationPrefs(
    { AppUtil.app().getSharedPreferences("pref_recharge_package", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {
    /**
     * 充值礼包弹窗打开时间
     */
    var rechargePackageDialogOpenTime: Long by UserPrefKey("key_recharge_package_dialog_open_time", 0L)

    /**
     * 用户是否已经展示过充值礼包弹窗
     */
    var hasShowRechargePackageDialog: Boolean by UserPrefKey("key_show_show_recharge_package_dialog", false)

    /**
     * 用户进入过的房间集合
     */
    var enterRoomIds: Set<String> by UserPrefKey("key_enter_room_ids", LinkedHashSet())

    /**
     * 用户房间内逗留时间
     */
    var stayRoomTime: Long by UserPrefKey("key_stay_room_time", 0L)
}
