/*
 * Declares the party activity operations as suspending calls that wrap the server's ApiResponse in
 * a Result2, plus a possibly cached fetch of the official config and a plain read of the last
 * config held.
 */
package com.lanlatix.weparty.party.manager

import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import partyactivity.FamilyStatus
import partyactivity.PartyActivityOfficialConfig
import partyactivity.PartyDetailData
import app.common.net.ApiResponse
import app.common.data.Result2

interface PartyActivityApi {
    suspend fun getActivityStatus(roomId: Long): Result2<ApiResponse<PartyActivityStatusInfo>>

    suspend fun getActivityRecord(roomId: Long): Result2<ApiResponse<PartyDetailData>>

    suspend fun getActivityOverview(): Result2<ApiResponse<FamilyStatus>>

    suspend fun setActivityEnabled(activityId: Long, enabled: Boolean): Result2<ApiResponse<Boolean>>

    suspend fun isActivityJoined(activityId: Long): Result2<ApiResponse<Boolean>>

    suspend fun updateActivityConfig(activityId: Long, config: PartyActivityConfigInfo): Result2<ApiResponse<Any>>

    suspend fun saveActivityConfig(config: PartyActivityConfigInfo): Result2<ApiResponse<Any>>

    suspend fun getActivityStatusList(pageIndex: Int): Result2<ApiResponse<List<PartyActivityStatusInfo>>>

    /**
     * Unlike the other calls, the success value is the config itself, not an ApiResponse, so
     * callers need no second unwrap.
     */
    suspend fun getPartyActivityOfficialConfig(useCache: Boolean): Result2<PartyActivityOfficialConfig>

    /**
     * Not suspending, so it can only return a config already held; it is null until a fetch has
     * stored one.
     */
    fun getOfficialConfig(): PartyActivityOfficialConfig?
}
