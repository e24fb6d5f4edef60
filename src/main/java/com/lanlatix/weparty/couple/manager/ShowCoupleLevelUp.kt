/*
 * Shows a level-up dialog for the notification over the current top activity.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.couple.dialog.CoupleLevelUpDialog
import com.lanlatix.weparty.module.couple.data.CoupleLevelUpNotify

fun showCoupleLevelUp(notify: CoupleLevelUpNotify) {
    // Nothing is shown when there is no top activity or it is not a FragmentActivity.
    val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
    CoupleLevelUpDialog.newInstance(notify)
        .show(activity.supportFragmentManager)
}
