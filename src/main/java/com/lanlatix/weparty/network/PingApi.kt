/*
 * Declares a suspending ping call, tagged with the "PING" uri, that sends a PingReq and returns a
 * wrapped PingRes.
 */
package com.lanlatix.weparty.network

import com.lanlatix.frame.network.socket.annotation.Uri
import app.common.data.Result2
import retrofit2.http.Body
import app.common.net.ApiResponse

interface PingApi {
    @Uri("PING")
    suspend fun ping(@Body req: PingReq): Result2<ApiResponse<PingRes>>
}
