/*
 * Keeps one boolean, defaulting to false, in the private "ctrl_config" shared preferences file and
 * reads and writes it through the delegated property below.
 */
package com.lanlatix.weparty.ctrlconfig.datasource.local

import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil

object CtrlConfigLocalService: TypeDelegationPrefs({
    AppUtil.getContext().getSharedPreferences("ctrl_config", 0)
}) {
    //房间内H5游戏关闭硬件加速
    private val roomH5GameDisableHwAccPref = PrefKey("room_h5_game_disable_hw_acc", false)
    var roomH5GameDisableHwAcc by roomH5GameDisableHwAccPref
}
