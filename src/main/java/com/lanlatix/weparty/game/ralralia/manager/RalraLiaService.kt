/*
 * Declares a lifecycle-aware service, typed on GuideCallback, that reports whether the feature is
 * enabled and can be cleared. Its suspend loaders return Result2 for tree info, per-target user
 * records, paged records and a poster file.
 */
package com.lanlatix.weparty.game.ralralia.manager

import ralralia.RalraLiaRecordRes
import app.guide.callback.GuideCallback
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.frame.storage.file.WeFile
import app.common.data.Result2
import app.guide.event.RalraLiaInfo
import app.guide.event.RalraLiaRankUserInfo

interface RalraLiaService : ActivityLifecycleListener<GuideCallback> {
    fun isFeatureEnabled(): Boolean

    fun clear()

    suspend fun loadTreeInfo(target: Long, type: Int, refresh: Boolean): Result2<RalraLiaInfo?>

    suspend fun loadUserRecords(
        target: Long,
        page: Int,
        pageSize: Int
    ): Result2<List<RalraLiaRankUserInfo>?>

    /**
     * Unlike loadUserRecords, it takes no target and returns the whole RalraLiaRecordRes page, not
     * a nullable list.
     */
    suspend fun loadRecords(
        page: Int,
        pageSize: Int
    ): Result2<RalraLiaRecordRes>

    suspend fun loadPosterFile(type: Int): Result2<WeFile?>
}
