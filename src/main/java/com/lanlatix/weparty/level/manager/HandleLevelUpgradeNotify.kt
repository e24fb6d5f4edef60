package com.lanlatix.weparty.level.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.withContext
import app.level.config.ServerLevelUpgradeNotify
import app.common.data.Result2

private suspend fun LevelManager.handleLevelUpgradeNotify(notify: ServerLevelUpgradeNotify) {
    // If the profile fetch fails, the notify is dropped entirely: no dialog and no listener call.
    val userInfo = ProfileModule.fetchUserInfo(userId = notify.userId, false).let {
        if (it !is Result2.Success) return
        it.data
    }

    // newCarLevel is always 0 here, and only issueReward == 1 maps to true.
    val levelNotify = LevelUpgradeNotify(
        userId = notify.userId,
        preLevel = notify.preLevel,
        curLevel = notify.curLevel,
        newCarLevel = 0,
        issueRequiredDiamonds = notify.issueReward == 1,
        rewards = notify.rewardItems,
        userInfo = userInfo,
    )

    // The dialog is shown on the UI dispatcher, and the listeners run afterwards back on the
    // caller's context.
    withContext(Dispatcher.getUIDispatcher()) {
        dispatchLevelUpgradeDialog(levelNotify)
    }
    dispatch { it.onLevelUpgrade(levelNotify) }
}
