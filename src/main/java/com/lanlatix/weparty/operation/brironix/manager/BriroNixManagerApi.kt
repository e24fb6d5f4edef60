/*
 * Contract for the BriroNix manager: registering UserStatusListener callbacks, a suspend lookup of
 * a user's info with a force flag, a non-suspend refresh, and two suspend server calls returning
 * Result2-wrapped ApiResponse values.
 */
package com.lanlatix.weparty.operation.brironix.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import app.gift.wish.SendBriroNixRes
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import userstatus.UserStatusListener

interface BriroNixManagerApi {

    fun refreshUserBriroNixInfo(uid: Long)

    fun addCallback(callback: UserStatusListener)

    fun removeCallback(callback: UserStatusListener)

    suspend fun getUserBriroNixInfo(uid: Long, force: Boolean): Result2<UserBriroNixInfo>

    suspend fun fetchBriroNixStatusList(uidList: List<Long>, roomId: Long) : Result2<ApiResponse<Any>>

    suspend fun sendBriroNix(sendUidList: Long, receiverUidList: Long, roomId: Long) : Result2<ApiResponse<SendBriroNixRes>>

}
