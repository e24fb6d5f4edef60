/*
 * Shows the lady privilege reward dialog over the top activity, passing the fans count from the
 * notify in its arguments.
 */
package com.lanlatix.weparty.profile.manager

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.data.LadyPrivilegeNotify
import com.lanlatix.weparty.module.profile.data.LadyPrivilegeRewardReason

internal suspend fun handleLadyPrivilegeNotify(notify: LadyPrivilegeNotify) {
    // Returns without showing anything when the top activity is missing or is not a
    // FragmentActivity, because the dialog needs its fragment manager.
    val activity = AppUtil.instance.getTopActivity() as? FragmentActivity ?: return
    // A null from the router also ends the call silently.
    val fragment = Router.getInstance().createInstanceByPath("/lady_privilege_reward") as DialogFragment? ?: return
    fragment.arguments = Bundle().apply {
        // Falls back to 10 when the notify carries no fans count
        putLong("extra_fans_count", notify.rewardCounts?.get(LadyPrivilegeRewardReason.FANS.type) ?: 10L)
    }
    fragment.show(activity.supportFragmentManager, "LadyPrivilegeRewardDialog")
}
