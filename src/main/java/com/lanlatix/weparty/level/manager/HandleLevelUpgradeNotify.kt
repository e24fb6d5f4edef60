/*
 * Turns a server level-up notice into a LevelUpgradeNotify that carries the user's profile, shows
 * the upgrade dialog, and then informs the registered listeners. If the profile fetch does not
 * succeed, the function returns and nothing is shown or notified.
 */
package com.lanlatix.weparty.level.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.withContext
import app.level.config.ServerLevelUpgradeNotify
import app.common.data.Result2

internal suspend fun LevelManager.dispatchLevelUpgradeNotify(notify: ServerLevelUpgradeNotify) {
    val userInfo = ProfileModule.fetchUserInfo(notify.uid, false, null).let {
        if (it !is Result2.Success) return
        it.data
    }

    // svipLevel is always 0 here, and only issueReward == 1 maps to true.
    val levelNotify = LevelUpgradeNotify(
        uid = notify.uid,
        preLevel = notify.preLevel,
        curLevel = notify.curLevel,
        svipLevel = 0,
        issueReward = notify.issueReward == 1,
        userInfo = userInfo,
    ).apply { rewardItems = notify.rewardItems }

    // The dialog is shown on the main dispatcher, and listeners are notified only after that block
    // returns.
    withContext(Dispatcher.main()) {
        showLevelUpgradeDialog(levelNotify)
    }
    notifyListeners { it.onLevelUpgrade(levelNotify) }
}
