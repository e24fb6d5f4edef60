/*
 * Loads level data for uid through the level manager and returns its Result2-wrapped API response
 * unchanged.
 */
package com.lanlatix.weparty.level.viewmodel

import app.common.data.Result2
import app.common.net.ApiResponse
import app.level.config.UserLevelData
import com.lanlatix.weparty.level.manager.getLevelManager

internal suspend fun fetchLevelInfo(uid: Long): Result2<ApiResponse<UserLevelData>> {
    return getLevelManager().fetchUserLevel(uid)
}
