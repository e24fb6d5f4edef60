/*
 * Waits 200 ms, then shows the level-up headline float view for a congratulation notice.
 */
package com.lanlatix.weparty.level.manager

import kotlinx.coroutines.delay
import app.level.config.CongratulateUserLevelUpNotify

internal suspend fun LevelManager.congratulateLevelUpdateOnNotify(data: CongratulateUserLevelUpNotify) {
    delay(200)
    showLevelUpgradeHeadline(data)
}
