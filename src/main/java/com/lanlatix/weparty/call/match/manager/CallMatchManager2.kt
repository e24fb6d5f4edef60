/*
 * Call-match contract reached through callMatchManager: cached config values, server calls
 * returning Result2, and observer registration.
 */
package com.lanlatix.weparty.call.match.manager

import app.call.match.CallMatchConfig
import app.call.match.TakeMatchOrderRes
import app.call.match.CallMatchResult
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.data.Result2
import app.common.net.ApiResponse

interface CallMatchManager2 {
    val matchState: Int

    val matchTimeout: Long

    val matchInterval: Long

    val queueSize: Int

    suspend fun takeOrder(orderId: String, userType: Int): Result2<TakeMatchOrderRes>

    suspend fun fetchCallState(): Result2<CallMatchConfig>

    suspend fun fetchUserRecord(uid: Long): Result2<ApiResponse<CallMatchResult>>

    suspend fun fetchUserInfo(): Result2<UserInfo>

    /**
     * The implementation sends the Boolean as the paid flag and returns the generated match id.
     */
    suspend fun updateSelectGender(gender: Gender, showTip: Boolean): Result2<Long>

    fun addListener(listener: CallMatchObserver)

    fun removeListener(listener: CallMatchObserver)

    suspend fun fetchMatchRecord(orderId: Long): Result2<ApiResponse<Any?>>
}
