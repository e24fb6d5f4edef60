package com.lanlatix.weparty.level.manager

import kotlinx.coroutines.delay
import app.level.config.CongratulateLevelUpNotify

private suspend fun LevelManager.congratulateLevelUpdateOnNotify(data: CongratulateLevelUpNotify) {
    // Suspends for 200 ms without blocking the thread before the headline is dispatched.
    delay(200)
    dispatchLevelUpgradeHeadline(data)
}
