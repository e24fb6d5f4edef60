/*
 * Shows the family level upgrade dialog for a notice. It is skipped while the user is in a room,
 * or when the top activity is not a BaseActivity. The notice reaches the dialog as a parcelable
 * argument under extra_upgrade_data.
 */
package com.lanlatix.weparty.level.manager

import android.os.Bundle
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.level.FamilyLevelUpgradeDialog
import com.lanlatix.weparty.module.level.data.FamilyLevelChangeNotify

// 处理家族等级升级通知
internal suspend fun LevelManager.familyLevelChangeOnNotify(notify: FamilyLevelChangeNotify) {
    if (isInRoom()) return
    val topActivity = AppUtil.getTopActivity() as? BaseActivity ?: return
    val fm = topActivity.supportFragmentManager
    Bundle().apply bundle@{
        putParcelable("extra_upgrade_data", notify)
        FamilyLevelUpgradeDialog::class.java.newInstance().apply {
            arguments = this@bundle
        }.show(fm)
    }
}
