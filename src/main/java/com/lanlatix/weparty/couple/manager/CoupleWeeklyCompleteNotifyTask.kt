/*
 * Shows the weekly target reward dialog: run builds the dialog from the stored notify and shows it
 * through the given activity's support fragment manager.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.couple.dialog.CoupleComplianceRewardDialog
import com.lanlatix.weparty.couple.data.CoupleWeeklyCompleteNotify

/**
 * 展示每周达标奖励弹窗
 */
class CoupleWeeklyCompleteNotifyTask(
    private val notify: CoupleWeeklyCompleteNotify,
    private val activity: FragmentActivity
) {
    fun run() {
        CoupleComplianceRewardDialog.newInstance(notify).show(activity.supportFragmentManager)
    }
}
