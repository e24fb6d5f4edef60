/*
 * Fetches the level data for uid through the level manager and passes it, with
 * userLevelInfoLiveData(), to sendMutable.
 */
package com.lanlatix.weparty.level.viewmodel

import com.lanlatix.weparty.level.manager.getLevelManager

internal suspend fun LevelViewModel.fetchUserLevelInfo(uid: Long) {
    sendMutable(userLevelInfoLiveData(), getLevelManager().fetchUserLevel(uid))
}
