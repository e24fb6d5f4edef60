/*
 * Declares one suspend call that posts an InGroupReq body to the IN_GROUP_STATUS URI and returns a
 * Result2-wrapped ApiResponse.
 */
package com.lanlatix.weparty.message.datasource.remote

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.network.socket.annotation.Uri
import com.lanlatix.weparty.message.sessiondetail.InGroupReq
import retrofit2.http.Body
import network.core.CoreRequest

interface GroupStatusApi {

    /**
     * The payload type is Any, so no response model is bound to this call.
     */
    @Uri("IN_GROUP_STATUS")
    @CoreRequest
    suspend fun getInGroupStatus(@Body inGroupReq: InGroupReq): Result2<ApiResponse<Any>>
}
