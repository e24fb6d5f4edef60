/*
 * Returns levelHttpService's user level config result as is; each map value is a list of config
 * entries or null.
 */
package com.lanlatix.weparty.level.viewmodel

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.level.data.UserLevelConfigData

internal suspend fun LevelViewModel.loadUserLevelConfigInfo(): Result2<ApiResponse<Map<String, List<UserLevelConfigData>?>>> {
    return levelHttpService.getUserLevelConfigInfo()
}
