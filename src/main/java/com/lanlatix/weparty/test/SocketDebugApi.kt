package com.lanlatix.weparty.test

import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body as OooO_2
import retrofit2.http.Query as o0OO00O_2
import retrofit2.http.POST as oo000o_2
import okhttp3.RequestBody

/**
 * Sends a raw request body to the single-user publish path, tagged with channel.
 */
interface SocketDebugApi {
    @oo000o_2("/publish/single/user")
    suspend fun publishSingleUser(@o0OO00O_2("channel") channel: String, @OooO_2 body: RequestBody): Result2<ApiResponse<Any>>
}
